/*
 * Runs the DetectVM applet through AppletRunner and checks the page calls it prints through the
 * JSObject stub, captured from System.out. Each test starts with java.library.path pointing at an
 * empty temporary folder, and may then set java.version or add a file. restore() puts both
 * properties back afterwards.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DetectVMTest {
	static final String URL = "FtpURL=ftp://example.org/setup";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();
	/**
	 * Read when JUnit builds the instance for each test, before that test changes the property.
	 */
	String m_version = System.getProperty("java.version");
	String m_libraryPath = System.getProperty("java.library.path");

	@Before
	public void noClient() {
		System.setProperty("java.library.path", m_folder.getRoot().getPath());
	}

	@After
	public void restore() {
		System.setProperty("java.version", m_version);
		System.setProperty("java.library.path", m_libraryPath);
	}

	private String run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The finally block restores the original stream, so System.out is put back even when the
		// applet throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			AppletRunner.main(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void withoutFtpUrlPrintsTheExceptionAndCallsNoPage() throws Exception {
		String out = run("DetectVM");
		assertTrue(out.contains("Detect Jar Start"));
		assertTrue(out.contains("java.lang.NullPointerException"));
		assertFalse(out.contains("page:"));
	}

	@Test
	public void missingClientAsksToInstallIt() throws Exception {
		assertTrue(run("DetectVM", URL).contains("page: InstallProduct(ftp://example.org/setup?download=jvmnotneeded,clientneeded)"));
	}

	@Test
	public void vmBefore14IsNeededAnd14Passes() throws Exception {
		System.setProperty("java.version", "1.3.1");
		assertTrue(run("DetectVM", URL).contains("page: InstallProduct(ftp://example.org/setup?download=jvmneeded,clientnotchecked)"));
		System.setProperty("java.version", "1.4.2_05");
		// Only the prefix is asserted, so the client part of the download value is not checked
		// here.
		assertTrue(run("DetectVM", URL).contains("page: InstallProduct(ftp://example.org/setup?download=jvmnotneeded,"));
	}

	@Test
	public void clientInAnyFolderOfTheLibraryPathProceeds() throws Exception {
		m_folder.newFile("telventsign.dll");
		// The first entry is a folder that does not exist, so the test expects the file to be
		// found through the second entry.
		System.setProperty("java.library.path", new File(m_folder.getRoot(), "missing") + File.pathSeparator + m_folder.getRoot());
		String out = run("DetectVM", URL);
		assertTrue(out.contains("page: Proceed()"));
		assertFalse(out.contains("InstallProduct"));
	}
}
