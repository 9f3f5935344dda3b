/*
 * Runs a self-advancing slideshow: an HTML pane shows one of seven local explanation pages, and a
 * button row below it steps to the next page. The page index numOfPanel cycles from 0 to 6.
 * showPanel loads the page for that index and rebuilds the button row for it. A TimerThread reads
 * lastChanged and lastTouched and calls nextPanel once a page has been up long enough and nobody
 * has pressed a button for a while. On the middle pages a second button opens a separate frame
 * where the matching technique can be tried.
 */
package main;

import clustering.Clustering;

import selviLin.CorefResolution;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;

import queryExpansion.QueryExpansion;

import welneVex.TermCorrelator;

import topicSummary.TopicSumm;

public class Demo extends JFrame implements ActionListener {
	JButton nextButton;
	JButton tryYourself;
	JPanel currentPanel;
	JEditorPane text;
	/**
	 * This index is kept in 0..6 by nextPanel, and it also selects which tool frame the try button
	 * opens.
	 */
	int numOfPanel =0;
	JPanel buttonPanel;
	
	/**
	 * Set whenever the page advances. TimerThread measures its minimum display time from this
	 * value.
	 */
	private long lastChanged; 
	private long lastTouched; //is altijd de laatste keer dat de gebruiker op een knop heeft
								//geduwd
	
	
	public Demo() {
		JFrame.setDefaultLookAndFeelDecorated(true);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle("ICRI Demo");
	    getContentPane().setBackground(Color.WHITE);

	    setSize(800,610);	    
	    
	    setVisible(true);
	    
	    currentPanel = new JPanel();
	    currentPanel.setLayout(new BoxLayout(currentPanel, BoxLayout.Y_AXIS));
	    
	    text = new JEditorPane();
	    text.setEditable(false);
	    
	    currentPanel.add(text);
	    
	    buttonPanel = createButtonPanel();
	    currentPanel.add(buttonPanel);
	    
	    getContentPane().add(currentPanel);
	    
	    showPanel(numOfPanel);
	    
	    // Both timestamps are filled before the timer thread is created, since a zero value would
	    // count as long overdue and make it advance at once.
	    lastChanged = System.currentTimeMillis();
	    lastTouched = System.currentTimeMillis();
	    
	    // Gives each page at least 11000 ms and requires 300000 ms without a button press. The
	    // thread starts itself in its constructor.
	    new TimerThread(this,11000,300000);
	}
	
	public long getLastChanged() {
		return lastChanged;
	}

	public void setLastChanged(long lastChanged) {
		this.lastChanged = lastChanged;
	}

	public JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		// One row of three cells with 60 px gaps. The two glue fillers take the first two cells,
		// so the arrow lands in the rightmost one. tryYourself is created here but only placed in
		// the row by showPanel on page 1.
		buttonPanel.setLayout(new GridLayout(1,3,60,0));
		buttonPanel.setBackground(Color.WHITE);
		
		tryYourself  = new JButton("<html><body><font size=\"+1\">Probeer het zelf!</font></body></html>");
		tryYourself.addActionListener(this);
		tryYourself.setAlignmentX(JButton.RIGHT_ALIGNMENT);
		
		nextButton = new JButton("<html><body><image src=\"file:arrow.gif\" align=\"center\"></body></html>");
		nextButton.addActionListener(this);
		nextButton.setBackground(Color.WHITE);
		nextButton.setBorderPainted(false);
		nextButton.setAlignmentY(4.0F);
		nextButton.setAlignmentX(JButton.RIGHT_ALIGNMENT);
		
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(nextButton);
		
		return buttonPanel;
	}
	
	public static void main(String []args) {
		new Demo();
	}

	public void actionPerformed(ActionEvent e) {
		// Every press pushes the idle deadline 300 s forward, so the timer stops flipping pages
		// while someone is using the demo.
		setLastTouched(System.currentTimeMillis());
		if(e.getSource()==nextButton) {
			nextPanel(); //gaat naar de volgende tabblad
		} else if(e.getSource()==tryYourself) { //gebruiker wil het zelf proberen
			// Pages 1 to 5 each map to one tool frame. Pages 0 and 6 have no case, so a press
			// there does nothing.
			switch(numOfPanel) {
			case 1:
				new QueryExpansion();
				break;
			case 2:
				new TermCorrelator();
				break;
			case 3:
				new CorefResolution();
				break;
			case 4:
				new Clustering();
				break;
			case 5:	
				new TopicSumm();
				break;
			}
		}
	}

	public void nextPanel() {
		// Wraps after the last page: for example, 6 + 1 = 7 becomes 0, which is the intro page.
		numOfPanel = (numOfPanel +1) % 7;
		showPanel(numOfPanel);
		// Stamped after showPanel, so the minimum display time counts from the moment the new page
		// was loaded.
		setLastChanged(System.currentTimeMillis());
	}
	
	public void showPanel(int numOfPanel) {
		if(numOfPanel ==0) {
 	    	// Each page is read through a file: URL relative to the working directory. If it
 	    	// cannot be read, the program exits.
 	    	try {
 	    		//toon eerste tab
				text.setPage("file:uitleg/intro.html");
			} catch (IOException e) {
				e.printStackTrace();
				System.exit(0);
			}
 	    }else if(numOfPanel ==1) {
 	    	try {
 	    		//tweede: query expansie
				text.setPage("file:uitleg/queryExpansion.html");
			} catch (IOException e) {
				e.printStackTrace();
				System.exit(0);
			}
 	    	// The row is cleared and rebuilt rather than added to, so passing page 1 on every
 	    	// cycle never stacks extra buttons. The try button takes the middle cell.
 	    	buttonPanel.removeAll();
 	    	buttonPanel.add(Box.createHorizontalGlue());
 	 		buttonPanel.add(tryYourself);
 	 		buttonPanel.add(nextButton);
 	    } else if(numOfPanel==2) {
 	    	try {
 	    		//derde: term correlatie
				text.setPage("file:uitleg/termCorrelation.html");
			} catch (IOException e) {
				e.printStackTrace();
				System.exit(0);
			}
 	    }  else if(numOfPanel==3) {
 	    	//vierde: coreferentie resolutie
 	    	try {
				text.setPage("file:uitleg/corefResol.html");
			} catch (IOException e) {
				e.printStackTrace();
				System.exit(0);
			}
 	    }  else if(numOfPanel==4) {
 	    	//vijfde: sentence clustering
 	    	try {
				text.setPage("file:uitleg/summary.html");
			} catch (IOException e) {
				e.printStackTrace();
				System.exit(0);
			}
 	    }  else if(numOfPanel==5) {
 	    	//zesde: topic summary
 	    	try {
				text.setPage("file:uitleg/topic-summary.html");
			} catch (IOException e) {
				e.printStackTrace();
				System.exit(0);
			}
 	    } else if(numOfPanel==6) {
 	    	//einde
 	    	try {
				text.setPage("file:uitleg/bedankt.html");
			} catch (IOException e) {
				e.printStackTrace();
				System.exit(0);
			}
			// On the closing page the try button is taken out again, leaving only the glue and the
			// arrow.
			buttonPanel.remove(tryYourself);
 	    }
	}
	
	public void redisplay() {
	    Dimension size = getSize();
	    // Growing the width by one pixel and then restoring it makes the frame lay out its content
	    // again before the repaint.
	    setSize(size.width+1, size.height);
	    setSize(size);
	    repaint();
	}

	public long getLastTouched() {
		return lastTouched;
	}

	public void setLastTouched(long lastTouched) {
		this.lastTouched = lastTouched;
	}
}
