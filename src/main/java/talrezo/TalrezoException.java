/*
 * Checked exception with an optional message, thrown when the server refuses the connection.
 */
package talrezo;

public class TalrezoException extends Exception {

	private static final long serialVersionUID = 1L;

	public TalrezoException() {}
	
	public TalrezoException(String msg) {
		super(msg);
	}
}
