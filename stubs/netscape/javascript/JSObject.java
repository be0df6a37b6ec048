// Stand-in for the page window that a browser with the Java Plug-in hands an applet:
// each call prints one line, "page: Function(arguments)", and returns null.
package netscape.javascript;

import java.applet.Applet;

public class JSObject {
	public static JSObject getWindow(Applet applet) {
		return new JSObject();
	}

	public Object call(String methodName, Object[] args) {
		StringBuffer line = new StringBuffer("page: ").append(methodName).append("(");
		for (int i = 0; args != null && i < args.length; i++) {
			line.append(i > 0 ? ", " : "").append(args[i]);
		}
		System.out.println(line.append(")"));
		return null;
	}
}
