/* Stand-in migration tool: the migration log, printed to the tool's output. */
package stubs.host.migration;

import java.io.PrintStream;

import com.tibco.bw.migration.ILogger;

public class MigrationLogger implements ILogger {

	private final PrintStream out;

	public MigrationLogger(PrintStream out) {
		this.out = out;
	}

	public void info(String msg) {
		out.println("  [info] " + msg);
	}

	public void warn(String msg) {
		out.println("  [warn] " + msg);
	}

	public void error(String msg) {
		out.println("  [error] " + msg);
	}

	public void error(String msg, Throwable t) {
		error(msg + ": " + t);
	}
}
