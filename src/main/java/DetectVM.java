/*
 * Applet that checks whether the running Java version is at least 1.4 and whether a library file
 * named telventsign.dll sits in any java.library.path directory, then reports the result to the
 * hosting page through JavaScript. start reads the FtpURL parameter and appends a query string
 * saying what must be downloaded. It then calls the page function Proceed when both checks pass,
 * or InstallProduct with the built URL otherwise. The client check runs only after the version
 * check passes, and any exception is printed with no page function called.
 */
import java.applet.Applet;
import java.io.File;
import java.util.StringTokenizer;

import netscape.javascript.JSObject;

public class DetectVM extends Applet {
	String m_strUrl = new String("");
	
	public void start(){
		System.out.println("Detect Jar Start");
		try {
			// A missing FtpURL parameter makes new String throw, which the catch below reports
			// without calling the page.
			m_strUrl=new String(this.getParameter("FtpURL"));
			boolean vm=isVmVersionOk();
			if (vm) {
				System.out.println("VM OK");
				m_strUrl = m_strUrl.concat("?download=jvmnotneeded,");
				boolean cliente=isClientComponentPresent();
				if (cliente) {
					System.out.println("Client OK");
					m_strUrl = m_strUrl.concat("clientnotneeded");
				}
				else {
					System.out.println("Client Not OK");
					m_strUrl = m_strUrl.concat("clientneeded");
				}
				// vm is already true in this branch, so only the client check decides between
				// Proceed and InstallProduct.
				if(vm && cliente){
					System.out.println("Going Ahead");
					JSObject win = JSObject.getWindow(this);
					win.call("Proceed",null);
				}
				else{ // CLIENT NEEDED
					System.out.println("Components Needed");
					String[] args = {m_strUrl};
					JSObject win = JSObject.getWindow(this);
					win.call("InstallProduct",args);
				}
			} else { // JAVA NEEDED
				System.out.println("VM Not OK");
				System.out.println("Components Needed");
				m_strUrl = m_strUrl.concat("?download=jvmneeded,clientnotchecked");
				String[] args = {m_strUrl};
				JSObject win = JSObject.getWindow(this);
				win.call("InstallProduct",args);
			}
		} catch (Exception ex) {
			System.out.println(ex.toString());
			ex.printStackTrace();
		}
	}
	
	private boolean isVmVersionOk() {
		// Reads the single digits at positions 0, 2 and 4 of a "major.minor.micro" version string
		String s = System.getProperty("java.version");
		System.out.println("VM Version: "+s);

		// A version that does not start with "1." is Java 9 or later
		if (!s.startsWith("1."))
			return true;
		Integer i1 = new Integer( String.valueOf(s.charAt(0)) );
		Integer i2 = new Integer( String.valueOf(s.charAt(2)) );
		Integer i3 = new Integer( String.valueOf(s.charAt(4)) );
		// Example: "1.3.1" yields 1, 3, 1 and fails, while "1.4.2" yields 1, 4, 2 and passes; the
		// i3 test holds for any digit.
		if ( ((i1.intValue() == 1) &&  (i2.intValue() >= 4) &&  (i3.intValue() >= 0)) ) {
			return true;
		} else {
			return false;
		}
    }
	
	private boolean isClientComponentPresent() {
		try{
			boolean encontrado = false;
			String lp = System.getProperty("java.library.path");
			String fs = System.getProperty("file.separator");
			StringTokenizer tokenizer = new StringTokenizer(lp,System.getProperty("path.separator"));
			// The loop stops at the first directory holding the file, and an empty path gives no
			// tokens and returns false.
			while(tokenizer.hasMoreElements() && !encontrado){
				String actual = tokenizer.nextToken() + fs + "telventsign.dll";
				File file = new File(actual);
				if (file.exists()) {
	            	encontrado = true;
				}
			}
			if(encontrado)
				return true;
			else
				return false;
		}
		catch(Exception ex){
			// Any exception while reading properties or probing files counts as the component
			// being absent.
			System.out.println(ex.toString());
			return false;
		}		
	}
}
