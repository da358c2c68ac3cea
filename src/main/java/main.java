/*
 * Starts the program by opening the file-ordering window.
 */
import java.io.IOException;

public class main {
	
	public static void main (String[] args) throws IOException {
		new MyFrame("MyFrame");
		
	}

}
