package com.tibco.bw.refactoring.adapter2plugin.palette.common.logger;

/**
 * The logging API handed to partner migrators. Every implementation writes through the one shared
 * report generator below.
 */
public interface ILogger {

	/** The report generator shared by every logger (interface fields are public static final). */
	IRefactoringReportGenerator refactorReportGenerator = RefactoringReportGeneratorFactory.eINSTANCE
			.createRefactoringReportGenerator();

	void debug(Object message);

	void debug(Object message, Throwable t);

	void info(Object message);

	void info(Object message, Throwable t);

	void warn(Object message);

	void warn(Object message, Throwable t);

	void error(Object message);

	void error(Object message, Throwable t);
}
