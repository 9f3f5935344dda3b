/*
 * Tests TopicSumm on example text 1. The shown text and summary must equal the data files once
 * white space is folded. The topics table must list each topic's words followed by two numbers,
 * and the summ400 button must switch the summary to the .400.sum file. The waitForProces check
 * shared with ClusteringTest is run on this window too.
 */
package topicSummary;

import static clustering.ClusteringTest.echoedWhileWaiting;
import static clustering.ClusteringTest.file;
import static clustering.ClusteringTest.shown;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;

import org.junit.After;
import org.junit.Test;

public class TopicSummTest {
	private final TopicSumm window = new TopicSumm();

	@After
	public void close() {
		window.dispose();
	}

	/** The table's rows below the heading, each as the list of its cells' texts. */
	private List<List<String>> topicRows() throws Exception {
		List<List<String>> rows = new ArrayList<List<String>>();
		Document doc = window.topics.getDocument();
		ElementIterator it = new ElementIterator(doc);
		for (Element e = it.first(); e != null; e = it.next()) {
			// Walks every element of the HTML document. A tr whose first child is a th is the
			// heading row and is skipped, so only topic rows remain.
			if (!e.getName().equals("tr") || e.getElement(0).getName().equals("th"))
				continue;
			List<String> cells = new ArrayList<String>();
			for (int i = 0; i < e.getElementCount(); i++) {
				Element cell = e.getElement(i);
				// A cell's text runs from its start offset to its end offset, the end being
				// exclusive.
				String text = doc.getText(cell.getStartOffset(), cell.getEndOffset() - cell.getStartOffset());
				// Non-breaking spaces become plain spaces before trimming, so a padded cell
				// compares equal to its bare text.
				cells.add(text.replace('\u00a0', ' ').trim());
			}
			rows.add(cells);
		}
		return rows;
	}

	@Test
	public void showsTheTextTopicsInTheirColumnsAndTheSummaryOfTheChosenLength() throws Exception {
		window.textA.doClick();
		assertEquals(file("topicSummary/try/example1"), shown(window.origText));
		// Each inner list is one row: the topic words, then the two numbers, e.g. village bakery
		// baker bread oven with 1 and 10.
		assertEquals("[[village bakery baker bread oven, 1, 10], [school pupils garden children, 11, 21], "
				+ "[river festival boats lanterns, 22, 35]]", topicRows().toString());
		assertEquals(file("topicSummary/try/example1.50.sum"), shown(window.summary));

		window.summ400.doClick();
		assertEquals(file("topicSummary/try/example1.400.sum"), shown(window.summary));
	}

	@Test
	public void waitForProcesReturnsOnceTheProcessEndedReadingItsOutput() throws Exception {
		assertEquals("first\nsecond\n", echoedWhileWaiting(window::waitForProces));
	}
}
