/*
 * Shows a window where a file is chosen and, on GO, writes a reformatted copy with one
 * comma-separated item per line and a line break at each bracket or brace, indented by nesting
 * depth. The File button's listener stores the chosen file's folder and name in Path and Name. The
 * GO button's listener passes those fields to OrderFunction, so a file must be chosen before GO.
 * OrderFunction also prints each raw item to standard output.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

class MyFrame extends JFrame {
	/**
	 * Set by FileChooser on each approved choice and read by GoButton.
	 */
	String Name = "";
	String Path = "";
	/**
	 * Every approved path is appended, duplicates included; GO ignores the selected entry and uses
	 * Path and Name.
	 */
	JComboBox select;

	MyFrame(String title)// Konstruktor
	{
		setTitle(title);
		setSize(700, 250);
		Container contentPane = getContentPane();

		JPanel panel = new JPanel(new FlowLayout());

		select = new JComboBox();
		select.setEditable(false);
		select.setPreferredSize(new Dimension(600, 25));

		panel.add(select);

		JButton file = new JButton("File");
		FileChooser chooserListener = new FileChooser();
		file.addActionListener(chooserListener);
		panel.add(file);

		JButton ok = new JButton("GO");
		GoButton goListener = new GoButton();
		ok.addActionListener(goListener);
		panel.add(ok);

		contentPane.add(panel);

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);// beim klick auf die x wird die anwendung geschlossen
		setVisible(true);
	}

	/**
	 * On cancel nothing changes; on approval the path is added and selected in the combo box, and
	 * split into Path and Name.
	 */
	private class FileChooser implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			JFrame Dialog = new JFrame();
			JFileChooser fileChooser = new JFileChooser(
					new File(System.getProperty("user.home")));
			fileChooser.setAcceptAllFileFilterUsed(true);
			fileChooser.setDialogTitle("W\u00e4hlen Sie ein DEP-File zur \u00fcberpr\u00fcfung aus:");

			int result = fileChooser.showOpenDialog(Dialog);

			if (result == fileChooser.APPROVE_OPTION) {
				File selectedFile = fileChooser.getSelectedFile();
				select.addItem(selectedFile.getAbsolutePath());
				select.setSelectedItem(selectedFile.getAbsolutePath());
				Path = selectedFile.getParent();
				Name = selectedFile.getName();

			}
		}
	}

	/**
	 * An IOException only prints a stack trace and leaves the window open.
	 */
	private class GoButton implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			try {
				OrderFunction(Path, Name);
			}

			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void OrderFunction(String Path, String Name) throws IOException {
		File file = new File(Path + File.separator + Name);
		Scanner sc = new Scanner(file);

		// "data.dep" gives "data_ordered.dep" in the same folder, and "data" gives "data_ordered".
		// Only the first two dot-separated pieces are used.
		String[] parts = Name.split("\\.");
		BufferedWriter writer = new BufferedWriter(new FileWriter(Path + File.separator
				+ parts[0] + "_ordered" + (parts.length > 1 ? "." + parts[1] : "")));

		// The comma is dropped from each token and written back on output.
		sc.useDelimiter(",");
		String toFormat = "";
		int position = 0;
		String splitstring = "";
		// Depth in three-space units; at -1 or 0 the indent loops write nothing, so the first
		// opening bracket stays at column zero.
		int tabs = -1;
		while (sc.hasNext()) {
			toFormat = sc.next();
			System.out.println(toFormat);
			// Each pass handles the first bracket found: it writes the text before it, keeps the
			// text after it, and sets j to end the for loop so the rest is rescanned.
			while (toFormat.contains("{") || toFormat.contains("[") || toFormat.contains("}") || toFormat.contains("]")) {
				for (int j = 0; j < toFormat.length(); j++) {
					char x = toFormat.charAt(j);

					switch (x) {

					// The text before the bracket shares its line with it; depth rises by one.
					case '[':
						position = toFormat.indexOf("[");
						if (position != -1) {
							splitstring = toFormat.substring(0, position);
							toFormat = toFormat.substring(position + 1, toFormat.length());
							for (int i = 0; i < tabs; i++) {
								writer.write("   ");
							}
							writer.write(splitstring + "[" + "\r\n");
							tabs++;
						}
						j = toFormat.length();
						break;

					case ']':
						position = toFormat.indexOf("]");
						if (position != -1) {
							splitstring = toFormat.substring(0, position);
							toFormat = toFormat.substring(position + 1, toFormat
									.length());
							for (int i = 0; i < tabs; i++) {
								writer.write("   ");
							}
							writer.write(splitstring + "]" + "\r\n");
							tabs--;
						}
						j = toFormat.length();
						break;

					// Raises depth by two. For "a{b" at -1: "a" and "{" are unindented, then "b"
					// at depth 1 gets three spaces.
					case '{':
						position = toFormat.indexOf("{");
						if (position != -1) {
							splitstring = toFormat.substring(0, position);
							toFormat = toFormat.substring(position + 1, toFormat.length());
							for (int i = 0; i < tabs; i++) {
								writer.write("   ");
							}
							writer.write(splitstring + "\r\n");
							tabs++;
							for (int i = 0; i < tabs; i++) {
								writer.write("   ");
							}
							writer.write("{" + "\r\n");
							tabs++;
						}
						j = toFormat.length();
						break;

					// Mirrors the opening brace: the text before it at the current depth, the
					// brace one level shallower, two levels lost in all.
					case '}':
						position = toFormat.indexOf("}");
						if (position != -1) {
							splitstring = toFormat.substring(0, position);
							toFormat = toFormat.substring(position + 1, toFormat
									.length());
							for (int i = 0; i < tabs; i++) {
								writer.write("   ");
							}
							writer.write(splitstring + "\r\n");
							tabs--;
							for (int i = 0; i < tabs; i++) {
								writer.write("   ");
							}
							writer.write("}\r\n");
							tabs--;
						}
						j = toFormat.length();
						break;

					default:
					}

				}
			}

			// Text after the last bracket is written at the final depth; only the file's last
			// token has no trailing comma.
			for (int i = 0; i < tabs; i++) {
				writer.write("   ");
			}
			if (sc.hasNext()) {

				writer.write(toFormat + ",\r\n");
			}

			else {
				writer.write(toFormat + "\r\n");
			}

		}
		writer.close();
		sc.close();
	}
}
