/* Stand-in for the host product's migration API: the migration log handed out by the context. */
package com.tibco.bw.migration;

public interface ILogger {

	void info(String msg);

	void warn(String msg);

	void error(String msg);

	void error(String msg, Throwable t);
}
