package talrezo.constants;

public class ProtocolConstants {
	
	/** The revision of the protocol. */
	public static final int REVISION = 1;
}
