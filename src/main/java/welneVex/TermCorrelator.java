/*
 * Shows one of two example texts and browses a precomputed results file for it, where each line
 * holds a root term, a correlating term and a likelihood ratio. Choosing a text radio button loads
 * that text and clears earlier results. The correlate button reads the results file into the
 * shared correlations vector, sorts it, fills the root-term list from it and selects the first
 * entry. Every list selection then filters the same vector into the table, so the vector must stay
 * sorted and in step with the list model.
 */
package welneVex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

// This window shows the tools of termCorrelating
public class TermCorrelator extends JFrame implements ActionListener,
		ListSelectionListener {
	JEditorPane origText;

	JButton correlateButt;

	JRadioButton textA;

	JRadioButton textB;

	/**
	 * The model is created as a DefaultListModel in createPanel, and openFile and
	 * fillInCorrectTerms cast to that type, so it must not be replaced by another model kind.
	 */
	JList list;

	// vector of TermCorr objects (root term, correlating term and
	// correlation value)
	Vector correlations = new Vector();

	/**
	 * Backed by a two-column DefaultTableModel for term and likelihood ratio; setSelectedTerm
	 * casts the model to that type.
	 */
	JTable table;

	public TermCorrelator() {
		// Closing disposes only this window, so other windows of the program keep running.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("ICRI - Term correlator");
		// createPanel creates every field the listeners use, so it has to run before the window
		// can deliver any event.
		getContentPane().add(createPanel());
		pack();
		// The explicit size replaces the size that pack chose.
		setSize(800, 610);
		setVisible(true);
	}

	// open a certain file and show it in the top text pane
	public void openFile(int num) {
		try {
			// Loads example1 or example2 from welneVex/try through a relative file URL; a
			// missing or unreadable file ends the whole program.
			origText.setPage("file:welneVex/try/example"
					+ num);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(0);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(0);
		}
		// remove all correlations
		correlations.removeAllElements();
		// remove those in the list
		DefaultListModel model = (DefaultListModel) list.getModel();
		// Clearing both the vector and the list keeps results of the previously chosen text from
		// appearing next to the newly opened one.
		model.removeAllElements();

	}

	// call the calculations of the correlating terms
	public void calcCorrelations(int num) {
		// no text is selected
		if (!textA.isSelected() && !textB.isSelected())
			JOptionPane.showMessageDialog(this, "First select a text !");
		else {
			// The results file is read only when one of the two texts is selected; otherwise a
			// message dialog is shown and nothing changes.
			try {
				// read the output file
				BufferedReader rd = new BufferedReader(new FileReader(new File(
						"welneVex/try/results" + num)));
				// Old entries are dropped first, so the vector only ever holds the lines of a
				// single results file.
				correlations.removeAllElements();
				while (rd.ready()) {
					// read Line and build up the vector of correlations
					// (consisting of root term, correlating term and
					// likelihood ratio)
					String newLine = rd.readLine();
					// Each line needs at least three fields separated by single whitespace
					// characters, the third parseable as a double; consecutive spaces produce
					// empty fields and shift the values. For example "huis woning 12.5" gives root
					// huis, term woning and ratio 12.5.
					String[] vals = newLine.split("\\s"); // break up in
															// elements
					correlations.add(new TermCorr(vals[0], vals[1], Double
							.parseDouble(vals[2])));
				}
				// Sorting has to come before filling the list, because fillInCorrectTerms adds a
				// root only where it differs from the previous entry and so relies on equal roots
				// being adjacent.
				rd.close();
				// sort the terms so the correlations with a root term follow 
				// each other
				sortTerms();
				// fill in the list with root terms
				fillInCorrectTerms();
				return;
			} catch (IOException e1) {
				e1.printStackTrace();
				System.exit(0);
			}
		}
	}

	// correlate button has been pushed or a radio button is pushed
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == correlateButt) { // correlate button
			// With neither text chosen the else branch passes 2, but calcCorrelations then only
			// shows its message.
			if (textA.isSelected()) // look at what text is selected
				calcCorrelations(1);
			else
				calcCorrelations(2);
			// select the first item in the list so the corresponding 
			// correlating terms and likelihood ratio are shown in the table
			list.setSelectedIndex(0);
		} else { // radio button has been pushed
			// Any other source here is one of the two radio buttons, since only they and the
			// correlate button register this listener.
			if (e.getSource() == textA)
				openFile(1); // open textA
			else
				openFile(2); // open textB
		}
	}

	// sorts the correlations vector so the correlating terms with a root term
	// follow each other and the correlation values decrease within the root
	// term
	public void sortTerms() {
		// Collections.sort is stable, so entries with the same root and equal ratio keep their
		// order from the file.
		Collections.sort(correlations, new Comparator() {
			public int compare(Object o1, Object o2) {
				// get the roots
				String term1 = ((TermCorr) o1).getTerm1();
				String term2 = ((TermCorr) o2).getTerm1();
				// Roots compare with case-sensitive String.compareTo. For example (boom 2.0),
				// (auto 1.0), (auto 3.0) sorts to (auto 3.0), (auto 1.0), (boom 2.0).
				if (term1.equals(term2)) { // root terms are the same
					// order descending on correlation value
					if (((TermCorr) o1).getCorr() == ((TermCorr) o2).getCorr())
						return 0;
					else if (((TermCorr) o1).getCorr() > ((TermCorr) o2)
							.getCorr())
						return -1;
					// Reached only when o1 has the smaller ratio, which places it after o2.
					return 1;
				}
				// root terms are different, order ascending on root terms
				return term1.compareTo(term2);
			}
		});
	}

	// fill in the root terms in the list
	public void fillInCorrectTerms() {
		// important: JList supports always a ListModel, even when the
		// List is made with a String vector
		DefaultListModel model = (DefaultListModel) list.getModel();
		// drop the root terms of an earlier calculation
		model.removeAllElements();
		// With no correlations the list stays empty and the table keeps whatever rows it already
		// had.
		if (correlations.isEmpty())
			return;
		// Because the vector is sorted, a root enters the list only at the first entry where it
		// differs from the one before. Sorted roots auto, auto, boom give the list entries auto
		// and boom.
		String lastTerm = ((TermCorr) correlations.get(0)).getTerm1();
		int count = 0;
		// first entry is always new so put it in
		model.add(count++, lastTerm);
		for (int i = 1; i < correlations.size(); i++) {
			String currTerm = ((TermCorr) correlations.get(i)).getTerm1();
			if (!currTerm.equals(lastTerm)) { // new root term
				lastTerm = currTerm;
				model.add(count++, currTerm);
			}
		}
		// show the terms correlating with the first selected root term
		setSelectedTerm(((TermCorr) correlations.get(0)).getTerm1());
	}

	// show the correlation terms selected by the list of root terms
	public void setSelectedTerm(String term) {
		// Scans the whole vector and copies each entry whose root equals term into a new row, so
		// rows follow the sorted order with the highest ratio first.
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.setRowCount(0); // clear the whole table
		int row = 0;
		for (int i = 0; i < correlations.size(); i++) {
			TermCorr corr = (TermCorr) correlations.get(i);
			// A null term, as when the list selection is cleared, matches no entry and leaves the
			// table empty.
			if (corr.getTerm1().equals(term)) {
				// add a correlating term with its likelihood ratio
				model.setRowCount(row + 1);
				model.setValueAt(corr.getTerm2(), row, 0);
				// The ratio is stored in its string form, so 12.5 becomes "12.5".
				model.setValueAt(corr.getCorr() + "", row++, 1);
			}
		}
	}

	// a term in the root term list is selected, show the correlating terms
	// and the likelihood ratio in the table
	public void valueChanged(ListSelectionEvent e) {
		// Runs on every selection change, including the one made by setSelectedIndex in
		// actionPerformed.
		setSelectedTerm(((String) list.getSelectedValue()));
	}

	/***************************************/
	// private class for holding the correlation info
	private class TermCorr {
		/**
		 * Holds one line of a results file: root term, correlating term and likelihood ratio.
		 */
		String term1;

		String term2;

		double corr;

		public TermCorr(String term1, String term2, double corr) {
			this.term1 = term1;
			this.term2 = term2;
			this.corr = corr;
		}

		public double getCorr() {
			return corr;
		}

		public void setCorr(double corr) {
			this.corr = corr;
		}

		public String getTerm1() {
			return term1;
		}

		public void setTerm1(String term1) {
			this.term1 = term1;
		}

		public String getTerm2() {
			return term2;
		}

		public void setTerm2(String term2) {
			this.term2 = term2;
		}
	}

	/*********************************************/
	// the panel the make up the GUI
	public JPanel createPanel() {
		// Two rows of equal height: text choice and text pane on top, root-term list and
		// correlation table below.
		JPanel panel = new JPanel(new GridLayout(2, 1, 10, 10));

		JPanel topPanel = new JPanel(new BorderLayout());
		// select text panel
		JPanel selectTextPanel = new JPanel(new GridLayout(1, 3, 10, 10));
		JLabel selectTextLabel = new JLabel("Selecteer een tekst ");
		textA = new JRadioButton("Tekst 1");
		textA.addActionListener(this);
		textB = new JRadioButton("Tekst 2");
		textB.addActionListener(this);
		// The group lets only one of the two texts be selected at a time.
		ButtonGroup group = new ButtonGroup();
		group.add(textA);
		group.add(textB);
		selectTextPanel.add(selectTextLabel);
		selectTextPanel.add(textA);
		selectTextPanel.add(textB);

		// Starts empty; openFile fills it when a text is chosen.
		origText = new JEditorPane("text/html", "");
		origText.setText("");
		// scroller for original text
		JScrollPane scroller = new JScrollPane(origText,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// correlate button
		correlateButt = new JButton("Zoek correlaties");
		correlateButt.addActionListener(this);

		// add in the top panel
		// make a extra panel for the correlate button to get the sizing right
		JPanel flowP = new JPanel(new FlowLayout());
		// The FlowLayout wrapper keeps the button at its preferred size instead of stretching it
		// along the south edge of the BorderLayout.
		flowP.add(correlateButt);
		// add the select text panel etc to the top panel
		topPanel.add(selectTextPanel, BorderLayout.NORTH);
		topPanel.add(scroller, BorderLayout.CENTER);
		topPanel.add(flowP, BorderLayout.SOUTH);

		// bottom part of the window with the root terms and correlation
		// terms and likelihood ratio
		JPanel bottomPanel = new JPanel();
		// X_AXIS places the list and the table side by side.
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));

		// root terms panel
		JPanel listPanel = new JPanel(new BorderLayout());
		JLabel label = new JLabel("Selecteer een substantief");
		DefaultListModel model = new DefaultListModel();
		// A DefaultListModel is required here because openFile and fillInCorrectTerms cast the
		// list model to it.
		list = new JList(model);
		list.addListSelectionListener(this);
		JScrollPane listScroller = new JScrollPane(list,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// add the elements in the panel
		listPanel.add(listScroller, BorderLayout.CENTER);
		listPanel.add(label, BorderLayout.NORTH);

		// correlating terms panel
		JPanel tablePanel = new JPanel(new BorderLayout());
		JLabel terms = new JLabel("Gecorreleerde woorden");
		// create table
		String[] colNames = { "Term", "Likelihood ratio" };
		// The table starts with six empty rows; setSelectedTerm resets the row count to fit the
		// selected root.
		DefaultTableModel tModel = new DefaultTableModel(6, 2);
		tModel.setColumnIdentifiers(colNames);
		table = new JTable(tModel);
		JScrollPane tableScroller = new JScrollPane(table,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// add the elements in the panel
		tablePanel.add(terms, BorderLayout.NORTH);
		tablePanel.add(tableScroller, BorderLayout.CENTER);

		// add the parts of the bottomPanel together
		bottomPanel.add(listPanel);
		bottomPanel.add(tablePanel);

		// add top and bottom panel
		panel.add(topPanel);
		panel.add(bottomPanel);
		return panel;
	}
}
