/*
 * Entry point: creates canvas C and runs its endless main loop.
 */
import com.nttdocomo.ui.IApplication;

public class I extends IApplication {
	C c;
	public void start() {
		c = new C();
		c.main();
	}
}
