package com.tibco.bw.refactoring.adapter2plugin.palette.common.logger;

/**
 * Writes the refactoring report: init opens the report under a project path, the level methods
 * append to it and close releases it.
 */
public interface IRefactoringReportGenerator {

	void init(String projectPath);

	void debug(Object message);

	void debug(Object message, Throwable t);

	void info(Object message);

	void info(Object message, Throwable t);

	void warn(Object message);

	void warn(Object message, Throwable t);

	void error(Object message);

	void error(Object message, Throwable t);

	void close();
}
