/*
 * Tests TermCorrelator on text A. Once the text has loaded, correlating fills the list with roots
 * in alphabetical order and fills the table with term and ratio rows in descending ratio.
 * Selecting another root refills the table.
 */
package welneVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Test;

public class TermCorrelatorTest {
	private final TermCorrelator window = new TermCorrelator();

	@After
	public void close() {
		window.dispose();
	}

	/**
	 * Flattens the first two columns into "term ratio;" for each row, e.g. a row holding judge and
	 * 23.41 gives "judge 23.41;".
	 */
	private String table() {
		TableModel model = window.table.getModel();
		String rows = "";
		for (int row = 0; row < model.getRowCount(); row++)
			rows += model.getValueAt(row, 0) + " " + model.getValueAt(row, 1) + ";";
		return rows;
	}

	@Test
	public void showsTheTextThenListsSortedRootsAndTheSelectedRootsTermsByRatio() throws Exception {
		window.textA.doClick();
		// the text loads in the background
		long end = System.currentTimeMillis() + 5000;
		while (!window.origText.getText().contains("The trial of the harbour company")
				&& System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue(window.origText.getText().contains("The trial of the harbour company"));
		window.correlateButt.doClick();
		assertEquals("[company, contract, court, judge, price, witness]",
				Arrays.toString(((DefaultListModel) window.list.getModel()).toArray()));
		assertEquals("harbour 16.72;director 10.58;contract 9.84;", table());

		// Index 2 in the sorted list is court; its rows must come back by falling ratio, 23.41
		// down to 8.31.
		window.list.setSelectedIndex(2);
		assertEquals("judge 23.41;jury 17.04;witness 14.95;trial 8.31;", table());
	}
}
