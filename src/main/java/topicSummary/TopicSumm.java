/*
 * Shows one of two example texts together with its topics and a summary of a chosen length, all
 * read from precomputed files stored next to the text. Choosing a text radio button loads the text
 * into the top pane; openNewDir then reads the four summaries into the sum fields and builds an
 * HTML topic table from the .TOC file. The size radio buttons only call setText, which picks one
 * of the stored summaries, so the sum fields are the state shared between loading and display.
 * waitForProces polls a Process until it exits.
 */
package topicSummary;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

// The class which shows the topic summarizing window
public class TopicSumm extends JFrame implements ActionListener {
	JRadioButton textA;

	JRadioButton textB;

	JEditorPane origText;

	JEditorPane summary;

	/**
	 * The size buttons share one group; summ50 starts selected, and setText falls back to sum400
	 * whenever none of the first three is selected.
	 */
	JRadioButton summ50;

	JRadioButton summ100;

	JRadioButton summ200;

	JRadioButton summ400;

	JEditorPane topics;

	// summaries are stored in the following strings
	String sum50 = "";

	/**
	 * The sum fields stay empty until a text is opened, then hold a whole file with each line
	 * ending in a newline.
	 */
	String sum100 = "";

	String sum200 = "";

	String sum400 = "";

	/**
	 * Builds three panels stacked vertically: the text choice with the original text, the topic
	 * table, and the summary-size buttons with the summary.
	 */
	public TopicSumm() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("ICRI - Summarization by topic segmentation");
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		JPanel topPanel = new JPanel(new BorderLayout());
		JPanel bottomPanel = new JPanel(new BorderLayout());
		// radio button panel
		JLabel selectLabel = new JLabel("Selecteer een tekst : ");
		textA = new JRadioButton("Tekst 1");
		textA.addActionListener(this);
		textB = new JRadioButton("Tekst 2");
		textB.addActionListener(this);
		ButtonGroup group1 = new ButtonGroup();
		group1.add(textA);
		group1.add(textB);
		JPanel smallTopPanel = new JPanel(new GridLayout(1, 3, 10, 10));
		smallTopPanel.add(selectLabel);
		smallTopPanel.add(textA);
		smallTopPanel.add(textB);
		// original text pane with scroller
		origText = new JEditorPane("text/html", "");
		JScrollPane scroller = new JScrollPane(origText,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// summary size panel
		JPanel radios = new JPanel(new GridLayout(1, 5));
		JLabel select = new JLabel("Woorden in samenvatting:");
		summ50 = new JRadioButton("50");
		summ50.setSelected(true); // start with 50 words

		summ50.addActionListener(this);
		summ100 = new JRadioButton("100");
		summ100.addActionListener(this);
		summ200 = new JRadioButton("200");
		summ200.addActionListener(this);
		summ400 = new JRadioButton("400");
		summ400.addActionListener(this);
		ButtonGroup group = new ButtonGroup();
		group.add(summ50);
		group.add(summ100);
		group.add(summ200);
		group.add(summ400);
		// add 5 parts to panel
		radios.add(select);
		radios.add(summ50);
		radios.add(summ100);
		radios.add(summ200);
		radios.add(summ400);

		// make up the top panel
		topPanel.add(smallTopPanel, BorderLayout.NORTH);
		topPanel.add(scroller, BorderLayout.CENTER);

		// summary part
		summary = new JEditorPane("text/html", "");
		JScrollPane scroller2 = new JScrollPane(summary,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		bottomPanel.add(radios, BorderLayout.NORTH);
		bottomPanel.add(scroller2, BorderLayout.CENTER);

		// panel with topics
		JPanel centerPanel = new JPanel(new BorderLayout());
		topics = new JEditorPane("text/html", "");
		JScrollPane scroller3 = new JScrollPane(topics,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JLabel topicLabel = new JLabel("Onderwerpen van deze tekst : ");
		centerPanel.add(topicLabel, BorderLayout.NORTH);
		centerPanel.add(scroller3, BorderLayout.CENTER);

		// add the three panels
		mainPanel.add(topPanel);
		mainPanel.add(centerPanel);
		mainPanel.add(bottomPanel);
		getContentPane().add(mainPanel);
		setSize(1000, 650);
		setVisible(true);
	}

	// find the summary and topics and show them
	public synchronized void openNewDir(int num) {
		try {
			// get the summaries
			File origFile = new File("topicSummary/try/example" + num);
			// 50
			sum50 = "";
			// file with 50 words summary
			File sumFile = new File(origFile.getAbsolutePath() + ".50.sum");
			// Summary files are named after the absolute path of the example file plus .50.sum,
			// .100.sum and so on. The first missing one ends the program through the catch below,
			// before any later file is read.
			BufferedReader rd = new BufferedReader(new FileReader(sumFile));
			// read in the summary and create the summary text
			while (rd.ready())
				sum50 = sum50.concat(rd.readLine() + "\n");
			rd.close();
			// 100
			sum100 = "";
			sumFile = new File(origFile.getAbsolutePath() + ".100.sum");
			rd = new BufferedReader(new FileReader(sumFile));
			while (rd.ready())
				sum100 = sum100.concat(rd.readLine() + "\n");
			rd.close();
			// 200
			sum200 = "";
			sumFile = new File(origFile.getAbsolutePath() + ".200.sum");
			rd = new BufferedReader(new FileReader(sumFile));
			while (rd.ready())
				sum200 = sum200.concat(rd.readLine() + "\n");
			rd.close();
			// 400
			sum400 = "";
			sumFile = new File(origFile.getAbsolutePath() + ".400.sum");
			rd = new BufferedReader(new FileReader(sumFile));
			while (rd.ready())
				sum400 = sum400.concat(rd.readLine() + "\n");
			rd.close();
			// The summary pane is refreshed as soon as all four strings are loaded, before the
			// topics are read.
			setText();
			// get the topics from .TOC file
			rd = new BufferedReader(new FileReader(origFile.getAbsolutePath()
					+ ".TOC"));
			// create topic input for the topic panel
			String newtext = "<html><body bgcolor=\"white\"><table border=\"0\" width=\"60%\">";
			newtext += "<tr><th>Onderwerp</th><th>Van</th><th>Tot</th></tr>";
			while (rd.ready()) {
				newtext += "<tr><td>";
				// read in line and split on tabs
				String input = rd.readLine();
				String[] inputs = input.split("\t");
				// make new column when a number is found
				// else put in next line for better readability
				for (int i = 0; i < inputs.length; i++) {
					// A field made only of digits closes the current cell and opens a new one
					// that holds the number. Any other field goes into the current cell after
					// six non-breaking spaces. For example, a line with Intro, a tab, 1, a tab and
					// 5 yields a cell with the indented Intro, then a cell with 1 and a cell
					// with 5.
					if (inputs[i].trim().matches("\\d+"))
						newtext += "</td><td>" + inputs[i];
					else
						newtext += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+inputs[i];
				}
				newtext += "</td></tr>";
			}
			rd.close();
			newtext += "</table></body></html>";
			// set text in the topics pane
			topics.setText(newtext);
			// set the carret position so the first line is shown
			// instead of the last one
			topics.setCaretPosition(0);
			return;
		} catch (IOException e1) {
			e1.printStackTrace();
			System.exit(0);
		}
	}

	// radio button listener to check which text has been selected
	public void actionPerformed(ActionEvent e) {
		// A text button both loads the text and reads its summaries and topics; size buttons skip
		// straight to setText.
		if (e.getSource() == textA) {
			openFile(1);
			openNewDir(1);
		} else if (e.getSource() == textB) {
			openFile(2);
			openNewDir(2);
		}
		// For a text button this repeats the refresh already done inside openNewDir; for a size
		// button it is the only action.
		setText();
	}

	// according to size show the correct summary in the summary part
	public void setText() {
		// The else branch covers summ400 and any state in which no size button is selected.
		if (summ50.isSelected())
			summary.setText("<html><body bgcolor=\"white\">"+ sum50+"</body></html>");
		else if (summ100.isSelected())
			summary.setText("<html><body bgcolor=\"white\">"+ sum100+"</body></html>");
		else if (summ200.isSelected())
			summary.setText("<html><body bgcolor=\"white\">"+ sum200+"</body></html>");
		else
			summary.setText("<html><body bgcolor=\"white\">"+ sum400+"</body></html>");
		// show the first line of summary
		summary.setCaretPosition(0);
		
	}
	// wait until process has ended
	public synchronized void waitForProces(Process ps) {
		// The method holds the monitor because wait requires it, and wait(200) releases the
		// monitor between polls so other synchronized calls such as openNewDir can run.
		BufferedReader is = new BufferedReader(new InputStreamReader(ps
				.getInputStream()));
		boolean processFinished = false;
		while (!processFinished) {
			try {
				// exitValue throws IllegalThreadStateException while the process is still running,
				// so reaching the next line means it has ended; the loop still waits once more
				// before it stops.
				ps.exitValue(); // Exception thrown when executing prog. is
				// still running
				processFinished = true;
			} catch (IllegalThreadStateException e) {
			}
			try {
				while (is.ready()) {
					System.out.println(is.readLine());
				}
				wait(200);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// show file number num in the original text pane
	public void openFile(int num) {
		// Any read error ends the program with exit status 0.
		try {
			// read file as an html file
			BufferedReader rd = new BufferedReader(new FileReader(new File(
					"topicSummary/try/example" + num)));

			// put text in string
			String newText = "<html><body bgcolor=\"white\">";
			// The whole file is wrapped in an HTML body, so its own markup is rendered and its
			// line breaks collapse into spaces.
			while (rd.ready())
				newText += rd.readLine() + "\n";
			// finish string
			newText = newText + "</body></html>";
			// put text in panel
			origText.setText(newText);
			origText.setSize(750, 700);
			// show first line
			origText.setCaretPosition(0);
			// close the reading stream
			rd.close();
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(0);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(0);
		}
	}
}
