import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class DoubleVerifier extends InputVerifier {

	// Accepts the field only if its text parses as a double; otherwise
	// resets it to "0".
	public boolean verify(JComponent input) {
		try {
			Double
					.valueOf(((JTextField) input).getText()).doubleValue();

			return true;
		} catch (Exception e) {
			((JTextField) input).setText("0");
			// Returning false keeps focus in this field; the reset "0" then passes.
			return false;

		}
	}
}
