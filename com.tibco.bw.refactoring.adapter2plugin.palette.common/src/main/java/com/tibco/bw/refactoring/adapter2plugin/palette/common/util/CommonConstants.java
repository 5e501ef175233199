/*
 * Shared string constants for the adapter-to-plugin refactoring: report file naming, log level
 * names, adapter activity type IDs, message template keys and wizard text keys, plus a list that
 * gathers the activity type IDs so other code can test membership.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.common.util;

import java.util.ArrayList;
import java.util.List;

public class CommonConstants {

	public static final String REPORT_FILE_NAME = "RefactoringReport";
	public static final String REPORT_FILE_EXTENSION = "log";

	/**
	 * MigrationHelper.logMsg switches on exactly these four values, and any other type string
	 * makes it log nothing.
	 */
	public static final String INFO = "INFO";
	public static final String DEBUG = "DEBUG";
	public static final String WARN = "WARN";
	public static final String ERROR = "ERROR";

	/**
	 * Each of these eight type IDs is also added to activityTypes below. A process activity counts
	 * as an adapter activity only when its type ID equals one of them exactly.
	 */
	public static final String BW6_ACT_PUB = "bw.adapter.publisher";
	public static final String BW6_ACT_SUB = "bw.adapter.subscriber";
	public static final String BW6_ACT_INV = "bw.adapter.InvokeRequestResponse";
	public static final String BW6_ACT_REQRES = "bw.adapter.RequestResponseServer";
	public static final String BW6_ACT_RESP = "bw.adapter.Respond2Request";
	public static final String BW6_ACT_SENDEXCEP = "bw.adapter.SendException";
	public static final String BW6_ACT_WAIT_MSG = "bw.adapter.WaitMessage";
	public static final String BW6_ACT_WAIT_REQ = "bw.adapter.WaitRequest";
	
	
	public static final String TEMPLATE_SR_CHANGE = "SRMigrationParticipant_rootChangeName";
	public static final String TEMPLATE_ACT_CHANGE = "ActivityMigrationChange_name";
	
	/**
	 * These are keys rather than message text: logMsg resolves them through Messages.getString
	 * before formatting them with the caller's parameters.
	 */
	public static final String LOG_EXCEPTION = "Exception";
	public static final String LOG_START = "RefactorStart";
	public static final String LOG_END = "RefactorEnd";
	public static final String LOG_ACT_MIG_EXCEPTION = "Exception in activity migration";
	public static final String LOG_CREATELINK_PREV_TO_NEW = "CreateNewLinkPrevNew";
	public static final String LOG_CREATELINK_MAPPER_TO_NEXT = "CreateNewLinkMapperNext";
	public static final String LOG_CREATELINK_NEW_TO_NEXT = "CreateNewLinkNewNext";
	public static final String LOG_CREATELINK_NEW_TO_MAPPER = "CreateNewLinkNewMapper";
	public static final String LOG_ACT_REPORT_ERROR_MSG = "Error in updating activity report of activity ";
	public static final String LOG_CREATE_MAPPER = "CreateMapperActivity";
	public static final String LOG_DELETE_ACT = "DeleteOldActivity";
	public static final String LOG_DELETE_LINKS = "DeleteOldLinks";
	public static final String LOG_SAVE_FILE = "Save log file";
	
	
	public static final String LOG_LEVEL_MSG = "com.tibco.bw.tools.refactor.loglevel";

	public static final String ROOT_CHANGE_NAME = "ActivityMigrationParticipant_rootChangeName";
	public static final String PROJECT_CHANGE_NAME = "ActivityMigrationParticipant_projectChangeName";
	public static final String LOGGER_BUNDLE_NAME = "com.tibco.bw.refactoring.adapter2plugin.palette.common.logger";
	public static final String PROCESSOR_NAME = "ActivityMigrationProcessor_name";
	public static final String WIZARD_PAGE = "ResourceSelectionWizardPage";
	public static final String WIZARD_PROJ_DESC = "ActivityMigrationWizard_projectSelectionDescription";
	public static final String WIZARD_TITLE = "ActivityMigrationWizard_title";
	public static final String	COLON = ":";
	public static final String	DOT = ".";

	/**
	 * Built as an anonymous ArrayList subclass with an instance initializer, so the list stays
	 * mutable. An add or remove anywhere changes which activities MigrationHelper treats as
	 * adapter activities for every later call.
	 */
	public static final List<String> activityTypes = new ArrayList<String>() {
		private static final long serialVersionUID = 1L;

		{
			add(BW6_ACT_PUB);
			add(BW6_ACT_SUB);
			add(BW6_ACT_INV);
			add(BW6_ACT_REQRES);
			add(BW6_ACT_RESP);
			add(BW6_ACT_SENDEXCEP);
			add(BW6_ACT_WAIT_MSG);
			add(BW6_ACT_WAIT_REQ);
			
		}
	};
	
}
