package com.tibco.bw.refactoring.adapter2plugin.palette.common.logger;

/**
 * 
 * This class is capable of creating a functioning instance of the interface {@link IRefactoringReportGenerator}
 * 
 */
public class RefactoringReportGeneratorFactory {
	/**
	 * Initialised when the class loads, so getInstance normally finds it already set.
	 */
	public static RefactoringReportGeneratorFactory eINSTANCE = getInstance();
	
	public static RefactoringReportGeneratorFactory getInstance() {
		if (eINSTANCE == null) {
			synchronized (RefactoringReportGeneratorFactory.class) {
				eINSTANCE = new RefactoringReportGeneratorFactory();
			}
		}
		return eINSTANCE;
	}
	
	/**
	 * Each call returns a new generator, but they all log through the same static logger.
	 */
	public IRefactoringReportGenerator createRefactoringReportGenerator() {
		return new RefactoringReportGenerator();
	}
}
