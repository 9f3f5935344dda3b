/*
 * Opens a frame where an English word and a noun/verb choice are passed to an external Perl
 * script, and up to eight distinct related terms it prints are shown. A button press calls
 * getRelatedTerms, which starts the script and collects its standard output through waitForProces.
 * removeDuplicates then filters those lines before they are written to the result field.
 */
package queryExpansion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class QueryExpansion extends JFrame implements ActionListener {
	JTextField field;
	JTextField expandedTerms;
	JButton button;
	JRadioButton noun;
	JRadioButton verb;
	
	public QueryExpansion(){
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Query expansie");
		
		getContentPane().add(createPanel());
		setSize(500,600);
		setVisible(true);
	}
	
	public JPanel createPanel() {
		JPanel panel = new JPanel();
		// Three rows: the explanation, the input controls and the result field.
		panel.setLayout(new GridLayout(3,1,10,10));
		
		JLabel explanation = new JLabel("<html><body bgcolor=\"white\"><h2 align=\"center\">Query" +
				" expansion</h2><font size=\"+1\">We maken hier gebruik van WordNet om " +
				"synoniemen en woorden met gelijkaardige betekenis te zoeken</font><br><br>" +
				"Deze toepassing kan enkel gebruikt worden met engelse woorden</body></html>");
		explanation.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		
		JPanel middlePanel = new JPanel();
		middlePanel.setBackground(Color.WHITE);
		middlePanel.setLayout(new FlowLayout());
		middlePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		
		JLabel enterWord = new JLabel("<html><body bgcolor=white><font size=\"+1\">" +
				"Geef een woord :</font></body></html>");
		enterWord.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		field = new JTextField(20);
		
		JPanel smallPanel = new JPanel(new GridLayout(3,2));
		enterWord.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		smallPanel = new JPanel(new BorderLayout());
		noun = new JRadioButton("Zelfstandig naamwoord");
		noun.setBackground(Color.WHITE);
		noun.setSelected(true);
		verb = new JRadioButton("Werkwoord");
		verb.setBackground(Color.WHITE);
		verb.setSelected(false);
		smallPanel.add(noun,BorderLayout.NORTH);
		smallPanel.add(verb,BorderLayout.SOUTH);
		
		// Grouping makes the radio buttons exclusive, so exactly one of noun and verb is selected,
		// with noun as the default.
		ButtonGroup group = new ButtonGroup();
		group.add(noun);
		group.add(verb);
		
		button = new JButton("Toon uitgebreide query");
		button.addActionListener(this);
		
		middlePanel.add(enterWord);
		middlePanel.add(field);
		middlePanel.add(Box.createVerticalGlue());
		middlePanel.add(Box.createVerticalGlue());
		middlePanel.add(smallPanel);
		middlePanel.add(button);
		
		JPanel resultPanel = new JPanel(new FlowLayout());
		resultPanel.setBackground(Color.WHITE);
		
		JLabel resultLabel = new JLabel("<html><body bgcolor=white><font size=\"+1\">" +
				"Uitgebreide query : &#x0020;&#x0020;&#x0020;&#x0020;</font></body></html>");
		expandedTerms = new JTextField(30);
		
		resultPanel.add(resultLabel);
		resultPanel.add(expandedTerms);
		
		panel.add(explanation);
		panel.add(middlePanel);
			
		panel.add(resultPanel);
		
		panel.setBackground(Color.WHITE);
		
		return panel;
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource()==button) {
			String term = this.field.getText();
			String type;
			// The script receives "N" for noun and "V" otherwise, which here means verb.
			if(noun.isSelected()) {
				type = "N";
			} else {
				type = "V";
			}
		
			//algemene bruikbare terms erin steken
			//voorlopig 8 terms tonen
			Vector relTerms = getRelatedTerms(term, type);
			//verwijder duplicaten en het eigen woord
			relTerms = removeDuplicates(relTerms,term);
			// Cleared first because each kept term is appended to the field's current text.
			expandedTerms.setText("");
			//toon opgehaalde woorden
			for(int i = 0; i<relTerms.size(); i++) {
				// Only indices 0 to 7 are shown, so twelve terms give eight. Each term is prefixed
				// with a space, so the text starts with one.
				if(i>7) continue;
				String t = (String)relTerms.get(i);
				expandedTerms.setText(expandedTerms.getText() + " " + t);
			}
		}
	}
	
	/**
	 * synchronized so that waitForProces, called on the same object, already holds the monitor its
	 * wait(200) needs.
	 */
	public synchronized Vector getRelatedTerms(String term, String type) {
		Vector result = new Vector();
		try {
			Runtime rt=Runtime.getRuntime();
			// The script and its include directory are resolved against the working directory. If
			// exec throws, the error is printed and an empty list is returned, leaving the field
			// blank.
			Process ps=rt.exec(new String[] {"perl", "-I", "../termOperators/queryExp/",
					"../termOperators/queryExp/expand_query_wn.pl", term, type});
			String output = waitForProces(ps);
			ps.destroy();
			// The script gives one term per line. The newline that waitForProces adds after the
			// last line produces no empty element, because split drops trailing empty strings.
			String[] terms = output.split("\n");
			for(int i= 0; i<terms.length; i++) {
				result.add(terms[i]);
			}
			
		} catch (IOException exp) {
			exp.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Edits the vector in place and returns the same vector.
	 */
	public Vector removeDuplicates(Vector inV, String term) {
		int i = 0;
		while(i<inV.size()) {
			String currT = (String)inV.get(i);
			boolean removeTerm = false;
			if(currT.equals(term)) {
				removeTerm = true;
			} else {
				//controleer of de string eerder al voorkomt
				for(int j = 0; j<i && !removeTerm; j++) {
					if(currT.equals(inV.get(j))) {
						removeTerm = true;
					}
				}
			}
			// i advances only when an element is kept, because a removal shifts the next element
			// into slot i. Example with term "car": [car, auto, car, machine] drops index 0, keeps
			// auto, drops the second car and keeps machine, giving [auto, machine].
			if(removeTerm) {
				inV.remove(i);
			} else {
				i++;
			}
		}
		return inV;
	}
	
	/**
	 * 
	 * @param ps
	 * @return uitoutput die het proces geeft
	 */
	public synchronized String waitForProces(Process ps) {
		// Polls instead of blocking. Each round checks whether the process has exited, reads every
		// line reported ready, then pauses 200 ms.
		String result = "";
		BufferedReader is = new BufferedReader(new InputStreamReader(ps.getInputStream()));
		boolean processFinished = false;
		while(!processFinished) {
			try{
				//als er een IllegalThreadStateException wordt veroorzaakt
				//is het proces nog niet beindigt
				ps.exitValue();
				// The read below still runs in the same round after exit, so lines ready at that
				// moment are collected before the loop ends.
				processFinished=true;
			} catch (IllegalThreadStateException e) {}
			//als er van de inputstream iets kan gelezen worden, of als er geprint is
			try {
				while(is.ready()) {
					result += is.readLine()+"\n";
				}
				// The synchronized method supplies the monitor this call needs. Nothing calls
				// notify, so this acts as a 200 ms pause between polls.
				wait(200);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
