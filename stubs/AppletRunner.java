// Stand-in for the browser's Java Plug-in: "AppletRunner <applet class> name=value ..." creates
// the applet, hands it the name=value pairs as its <param> values, then calls init() and start().
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AppletRunner implements AppletStub {
	Map<String, String> m_params = new HashMap<String, String>();

	public static void main(String[] args) throws Exception {
		AppletRunner runner = new AppletRunner();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			runner.m_params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(runner);
		applet.init();
		applet.start();
	}

	public String getParameter(String name) {
		return m_params.get(name);
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return null;
	}

	public URL getCodeBase() {
		return null;
	}

	/**
	 * Null here, where a browser's plug-in supplies the page's context.
	 */
	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}
}
