/*
 * Drives the Swing window started by main.main through its buttons, as a user would, and checks
 * the results. Each test starts the program, keeps the showing frame titled "MyFrame", and
 * disposes it afterwards. Helpers walk the component tree to reach buttons and the combo box, open
 * the chooser via "File" and poll for it, and press "GO" on the event thread. Tests cover adding a
 * chosen file to the list, writing an indented copy ending in "_ordered", and pressing GO with no
 * file.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MyFrameTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Frame frame;

	@Before
	public void start() throws Exception {
		main.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			// When several showing frames match, the last one in the array is kept.
			if (f.isShowing() && "MyFrame".equals(f.getTitle())) {
				frame = f;
			}
		}
	}

	@After
	public void stop() {
		frame.dispose();
	}

	// Returns the first component of the given type below c, with the given text when text is not null.
	static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// The cast to AbstractButton runs only when text is non-null, so text lookups must
			// target button types.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// Presses "File" and approves the given file in the chooser that opens.
	void choose(File file) throws Exception {
		// invokeLater rather than invokeAndWait, because the click opens a modal chooser that
		// would block until closed.
		SwingUtilities.invokeLater(find(frame, AbstractButton.class, "File")::doClick);
		JFileChooser chooser = null;
		// Polls at most 100 times, 50 ms apart (about five seconds), for any showing window that
		// contains a JFileChooser.
		for (int i = 0; chooser == null && i < 100; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && chooser == null) {
					chooser = find(w, JFileChooser.class, null);
				}
			}
		}
		// An effectively final copy, so the lambda below can capture it.
		JFileChooser approved = chooser;
		SwingUtilities.invokeAndWait(() -> {
			approved.setSelectedFile(file);
			approved.approveSelection();
		});
		// The dialog's loop has ended; this lets "File" finish adding the file before the test reads the list.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	void pressGo() throws Exception {
		SwingUtilities.invokeAndWait(find(frame, AbstractButton.class, "GO")::doClick);
	}

	@Test
	public void fileAddsTheChosenFileToTheList() throws Exception {
		File file = folder.newFile("data.dep");
		choose(file);
		JComboBox<?> select = find(frame, JComboBox.class, null);
		assertEquals(1, select.getItemCount());
		assertEquals(file.getAbsolutePath(), select.getSelectedItem());
	}

	@Test
	public void goWritesTheFileIndentedByItsBrackets() throws Exception {
		File file = folder.newFile("data.dep");
		// In the expected output, braces sit on their own lines, nested content gains three spaces
		// per level, and every line ends in CRLF.
		Files.write(file.toPath(), "root{name=a,items=[1,2],sub{x=y}}".getBytes());
		choose(file);
		pressGo();
		assertEquals("root\r\n{\r\n   name=a,\r\n   items=[\r\n      1,\r\n      2]\r\n   ,\r\n   sub\r\n"
				+ "      {\r\n         x=y\r\n      }\r\n   \r\n}\r\n\r\n",
				new String(Files.readAllBytes(new File(folder.getRoot(), "data_ordered.dep").toPath())));
	}

	@Test
	public void goBeforeAnyFileOnlyPrintsTheError() throws Exception {
		// The working directory is listed before and after, to show that GO wrote nothing when no
		// file was chosen.
		String[] before = new File("").getAbsoluteFile().list();
		pressGo();
		assertArrayEquals(before, new File("").getAbsoluteFile().list());
		assertTrue(frame.isShowing());
	}
}
