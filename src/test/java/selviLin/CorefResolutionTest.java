/*
 * Tests CorefResolution on example text A. Before entities are created no mention is marked.
 * Creating them fills entitList with chain heads, and selecting an entry marks that chain's
 * mentions in red. The text loads in the background, so the test polls up to 5 s for a phrase from
 * it.
 */
package selviLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ListModel;

import org.junit.After;
import org.junit.Test;

public class CorefResolutionTest {
	private final CorefResolution window = new CorefResolution();

	@After
	public void close() {
		window.dispose();
	}

	/**
	 * Null entries are skipped, so list positions differ from model indices: index 4, selected
	 * later, is Tom, the third head here.
	 */
	private List<Object> heads() {
		List<Object> heads = new ArrayList<Object>();
		ListModel model = window.entitList.getModel();
		for (int i = 0; i < model.getSize(); i++)
			if (model.getElementAt(i) != null)
				heads.add(model.getElementAt(i));
		return heads;
	}

	private List<String> red() {
		List<String> marked = new ArrayList<String>();
		// The lazy group and the surrounding \s* trim each marked span. Empty spans are dropped,
		// and inner runs of white space become one space, so a mention broken over lines still
		// compares as one string.
		Matcher m = Pattern.compile("<font color=\"red\">\\s*([^<]*?)\\s*<").matcher(window.origText.getText());
		while (m.find())
			if (m.group(1).length() > 0)
				marked.add(m.group(1).replaceAll("\\s+", " "));
		return marked;
	}

	@Test
	public void listsChainHeadsAndMarksTheSelectedChainsMentions() throws Exception {
		window.textA.doClick();
		long end = System.currentTimeMillis() + 5000;
		while (!window.origText.getText().contains("harbour town") && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue(window.origText.getText().contains("harbour town"));
		assertEquals(0, red().size());

		window.createEntities.doClick();
		assertEquals("[Anna Berg, a small bakery, Tom, the mayor]", heads().toString());
		assertEquals("[Anna Berg, She, Her, her, Anna, Anna, Anna]", red().toString());

		window.entitList.setSelectedIndex(4);
		assertEquals("[Tom, Tom, Tom, Tom]", red().toString());
	}
}
