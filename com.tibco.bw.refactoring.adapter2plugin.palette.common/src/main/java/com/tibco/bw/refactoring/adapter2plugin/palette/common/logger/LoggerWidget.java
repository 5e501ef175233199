package com.tibco.bw.refactoring.adapter2plugin.palette.common.logger;

/**
 * 
 * This class provides the ILogger implementation. This can be extended to incorporate the logs based on partner specific use cases
 *
 */
public class LoggerWidget implements ILogger {
	/**
	 * This constructor initializes the IRefactoringReportGenerator instance with the given location.
	 * 
	 * @param projectPath
	 * 					location in which the report log file is created.
	 */
	public LoggerWidget(String projectPath){ 
		// Initialises the one static generator shared through ILogger, so every LoggerWidget
		// writes to the same report, and each new widget calls init again.
		ILogger.refactorReportGenerator.init(projectPath);
	}

	/**
	 * This method writes the message to the report at info level.
	 * 
	 * @param text
	 * 					String message to be written.
	 */
	public void append(String text){
		// Null messages are dropped without logging.
		if(text != null && !"".equals(text))
			refactorReportGenerator.info(text);
	}
	@Override
	public void debug(Object message) {
		if(message != null && !"".equals(message))
			refactorReportGenerator.debug(message);
	}

	@Override
	public void debug(Object message, Throwable t) {
		if(message != null && !"".equals(message))
			refactorReportGenerator.debug(message, t);
	}

	@Override
	public void info(Object message) {
		if(message != null && !"".equals(message))
			refactorReportGenerator.info(message);
	}

	@Override
	public void info(Object message, Throwable t) {
		if(message != null && !"".equals(message))
			refactorReportGenerator.info(message, t);
	}

	@Override
	public void warn(Object message) {
		if(message != null && !"".equals(message))
			refactorReportGenerator.warn(message);
	}

	@Override
	public void warn(Object message, Throwable t) {
		if(message != null && !"".equals(message))
			refactorReportGenerator.warn(message, t);
	}

	@Override
	public void error(Object message) {
		if(message != null && !"".equals(message))
			refactorReportGenerator.error(message);
	}

	@Override
	public void error(Object message, Throwable t) {
		if(message != null && !"".equals(message))
			refactorReportGenerator.error(message, t);
	}
}
