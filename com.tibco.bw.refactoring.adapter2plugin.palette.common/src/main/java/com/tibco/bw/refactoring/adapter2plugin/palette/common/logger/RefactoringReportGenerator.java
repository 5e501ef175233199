/*
 * Writes the refactoring report through one static log4j logger shared by every instance. `init`
 * builds the report path and attaches a file appender to that logger, with its level taken from a
 * system property. The eight logging methods pass messages straight to the shared logger, which
 * drops those below its level. `close` detaches and closes only the appender this instance
 * created, so it should follow `init`.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common.logger;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class RefactoringReportGenerator implements IRefactoringReportGenerator{

	private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
	/**
	 * Each line carries an ISO8601 timestamp, thread name, level padded to five characters, logger
	 * name, nested diagnostic context, then the message and a newline.
	 */
	private static final String LAYOUT_PATTERN  = "%d{ISO8601} [%t] %-5p %c %x - %m%n";
	private static final String FILE_SEPARATOR = "file.separator";
	
	DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
	public static final Logger refactorLogger = Logger.getLogger("com.tibco.bw.refactoring.adapter2plugin.palette.common.logger");
	FileAppender loggerFileAppender = null;
	PatternLayout layout = new PatternLayout(LAYOUT_PATTERN );

	@Override
	public void init(String projectPath) {
		String fileName   = "RefactoringReport";
		String fileExtension = "log";
		String fileNameWithExtn = fileName + "." + fileExtension;
		// For example, projectPath "/ws/proj" on a system using "/" gives
		// "/ws/proj/RefactoringReport.log".
		String logLocation = projectPath + System.getProperty(FILE_SEPARATOR);
		String fileNameWithPath = logLocation + fileNameWithExtn;
		
		// An existing report, e.g. from an earlier run, is appended to.
		createNewLoggerFile(fileNameWithPath);
	}
	
	private void createNewLoggerFile(String fileNameWithPath) {
		
		try {
			loggerFileAppender = new FileAppender(layout, fileNameWithPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Level logLevel = Level.DEBUG;
		
		// The switch is case-sensitive, so only exact "INFO", "WARN" or "ERROR" change the level;
		// an absent property or a value such as "warn" leaves DEBUG.
		String levelStr = System.getProperty("com.tibco.bw.tools.refactor.loglevel");
		
		if (levelStr != null)  {
			switch(levelStr){
		    case "INFO":
		    	logLevel = Level.INFO;
		        break;
		    case "WARN":
		    	logLevel = Level.WARN;
		        break;
		    case "ERROR":
		    	logLevel  = Level.ERROR;
		        break;
		    default:
		    	logLevel = Level.DEBUG; 
			}
		}

		// The logger is static, so each `init` adds another appender, and the level set here
		// applies to writes from every instance.
		refactorLogger.addAppender(loggerFileAppender);
		refactorLogger.setLevel(logLevel);
	}

	@Override
	public void debug(Object message) {
		refactorLogger.debug(message);
	}

	@Override
	public void debug(Object message, Throwable t) {
		refactorLogger.debug(message, t);
	}

	@Override
	public void info(Object message) {
		refactorLogger.info(message);
	}

	@Override
	public void info(Object message, Throwable t) {
		refactorLogger.info(message, t);
	}

	@Override
	public void warn(Object message) {
		refactorLogger.warn(message);
	}

	@Override
	public void warn(Object message, Throwable t) {
		refactorLogger.warn(message, t);
	}

	@Override
	public void error(Object message) {
		refactorLogger.error(message);
	}

	@Override
	public void error(Object message, Throwable t) {
		refactorLogger.error(message, t);
	}

	@Override
	public void close() {
		// Does nothing if no appender was created by this instance. The closed appender is taken off
		// the shared logger, so later reports do not write to it.
		if(loggerFileAppender != null) {
			refactorLogger.removeAppender(loggerFileAppender);
			loggerFileAppender.close();
		}
	}
}
