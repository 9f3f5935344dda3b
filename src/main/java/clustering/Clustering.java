/*
 * Shows a window for comparing a source text with its summaries. Choosing one of two texts loads
 * the original into the upper pane and reads four stored summaries (50, 100, 200 and 400 words)
 * into fields. The length buttons then pick which stored summary the lower pane shows.
 * actionPerformed drives every button, calling openFile, then openNewDir, then setText, so the
 * summary fields are filled before setText displays them. Any read failure prints its stack trace
 * and ends the process. waitForProces separately polls a Process until it exits, echoing its
 * output meanwhile.
 */
package clustering;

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

public class Clustering extends JFrame implements ActionListener {
	
	JRadioButton textA, textB;           // Button voor het selecteren van een text
	JEditorPane origText, summary;       // texten die naast elkaar worden getoond
	JRadioButton summ50, summ100, summ200, summ400;   // Buttons voor het selecteren van de lengte
	
	/**
	 * Cached summary texts, one per length, filled by openNewDir and read only by setText, so
	 * switching length never touches the disk.
	 */
	String sum50 = "", sum100 = "", sum200 = "", sum400 = "";

	// Constructor
	public Clustering() {
		
		// Closing disposes only this frame rather than exiting the JVM.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("ICRI - Summarization by clustering");
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		
		JPanel centerPanel = new JPanel(new BorderLayout());
		JPanel bottomPanel = new JPanel(new BorderLayout());
		
		// TextA/B buttons toevoegen
		JLabel selectLabel = new JLabel("Selecteer een tekst : ");
		
		textA = new JRadioButton("Tekst 1");
		textA.addActionListener(this);
		
		textB = new JRadioButton("Tekst 2");
		textB.addActionListener(this);
		
		// The group makes the two text buttons mutually exclusive, and neither is selected at
		// start.
		ButtonGroup group1 = new ButtonGroup();
		group1.add(textA);
		group1.add(textB);
		
		JPanel topPanel = new JPanel(new GridLayout(1,3,10,10));
		topPanel.add(selectLabel);
		topPanel.add(textA);
		topPanel.add(textB);
		
		// text editorpane voor originele tekst toevoegen
		origText = new JEditorPane("text/html", "");
		
		JScrollPane scroller = new JScrollPane(origText, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		// Summary buttons toevoegen
		JPanel radios = new JPanel(new GridLayout(1,5));
		
		JLabel select = new JLabel("Aantal woorden:");
		
		summ50 = new JRadioButton("50");
		// The 50-word length is the default, so setText takes its first branch until another
		// length is picked.
		summ50.setSelected(true);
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
		
		radios.add(select);
		radios.add(summ50);
		radios.add(summ100);
		radios.add(summ200);
		radios.add(summ400);
		
		centerPanel.add(topPanel, BorderLayout.NORTH);
		centerPanel.add(scroller, BorderLayout.CENTER);
		centerPanel.add(radios, BorderLayout.SOUTH);
		
		summary = new JEditorPane("text/html", "");
		
		JScrollPane scroller2 = new JScrollPane(summary, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		bottomPanel.add(scroller2, BorderLayout.CENTER);
		
		mainPanel.add(centerPanel);
		mainPanel.add(bottomPanel);
		getContentPane().add(mainPanel);

		
		setSize(1000,650);
		setVisible(true);
	}
	
	// Opent de door de programma's aangemaakte summaries en slaat deze op
	public synchronized void openNewDir(int num) {
		// Each summary file sits next to the input file and is named by appending the word count
		// and .sum to its absolute path. For num 1 this gives input1/example.input.50.sum and so
		// on, and every line read is appended with a newline.
		try {			
			File origFile = new File("clustering/try/input" +num + "/example.input");
		
			sum50 = "";
			
			File sumFile = new File(origFile.getAbsolutePath() + ".50.sum");
			BufferedReader rd = new BufferedReader(new FileReader(sumFile));
			
			while(rd.ready()) {
				sum50 = sum50.concat(rd.readLine() + "\n");
			}
			rd.close();	
			
			sum100 = "";
			
			sumFile = new File(origFile.getAbsolutePath() + ".100.sum");
			rd = new BufferedReader(new FileReader(sumFile));
			
			while(rd.ready()) {
				sum100 = sum100.concat(rd.readLine() + "\n");
			}
			rd.close();	
			
			sum200 = "";
			
			sumFile = new File(origFile.getAbsolutePath() + ".200.sum");
			rd = new BufferedReader(new FileReader(sumFile));
			
			while(rd.ready()) {
				sum200 = sum200.concat(rd.readLine() + "\n");
			}
			rd.close();	
			
			sum400 = "";
			
			sumFile = new File(origFile.getAbsolutePath() + ".400.sum");
			rd = new BufferedReader(new FileReader(sumFile));
			
			while(rd.ready()) {
				sum400 = sum400.concat(rd.readLine() + "\n");
			}
			rd.close();	
			
			// Refresh the visible summary only once all four fields hold the new text.
			setText();
			
		} catch (IOException e1) {
			e1.printStackTrace();
			// A missing or unreadable summary file ends the program with status 0.
			System.exit(0);
		}
	}
	
	
	/**
	 * Handles every button: a text button reloads both the original and its summaries. Every
	 * button, a length button included, ends in setText, so the lower pane always follows the
	 * current length choice.
	 */
	public void actionPerformed(ActionEvent e) {	
		if(e.getSource() == textA) {
			openFile(1);
			openNewDir(1);
		}
		else if (e.getSource() == textB) {
			openFile(2);
			openNewDir(2);
		}
		setText();
	}
	
	public void setText() {
		// The group plus the default keep exactly one length selected, so the final else stands
		// for 400 words.
		if(summ50.isSelected()) {
			summary.setText("<html><body bgcolor=\"white\">" + sum50 + "</body></html>");
		}
		else if(  summ100.isSelected() ) {
			summary.setText("<html><body bgcolor=\"white\">" + sum100 + "</body></html>");
		}
		else if(  summ200.isSelected() ) {
			summary.setText("<html><body bgcolor=\"white\">" + sum200 + "</body></html>");
		}
		else {
			summary.setText("<html><body bgcolor=\"white\">" + sum400 + "</body></html>");
		}

		summary.setCaretPosition(0);			// Scroll naar boven
	}
	
	
	// Wacht totdat een proces is afgelopen en toont ondertussen zijn uitvoer
	public synchronized void waitForProces(Process ps) {
		// Polls instead of blocking: exitValue throws IllegalThreadStateException while the
		// process runs, so processFinished becomes true only after it has exited.
		BufferedReader is = new BufferedReader(new InputStreamReader(ps.getInputStream()));
		
		boolean processFinished = false;
		
		while(!processFinished){		
			try {
				ps.exitValue();
				processFinished = true;		// Als we hierkomen is het proces afgelopen en zijn we klaar
			}
			catch (IllegalThreadStateException e1) {
				// Niet klaar met het proces
			}
			
			// Each round drains whatever standard output is ready to the console, including one
			// more round after the exit is seen, then pauses 200 ms. wait needs this object's
			// monitor, which the synchronized method holds and releases during the pause.
			try {
				while(is.ready())
					System.out.println(is.readLine());
				
				wait(200);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	// Opent de originele input file
	public void openFile(int num) {
		try {
			// The file's lines are placed inside an HTML body, and the caret reset afterwards
			// shows the top of the text.
			BufferedReader rd = new BufferedReader(new FileReader(new File("clustering/try/input" + num + "/example.input")));
			
			String newText = "<html><body bgcolor=\"white\">";
			
			while(rd.ready()) {
				newText = newText + rd.readLine() + "\n";
			}
			rd.close();
			
			newText = newText + "</body></html>";
			
			origText.setText(newText);
			origText.setSize(750, 700);
			origText.setCaretPosition(0);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(0);
			
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(0);
		}
	}
}
