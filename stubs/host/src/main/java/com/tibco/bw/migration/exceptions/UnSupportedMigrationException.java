/* Stand-in for the host product's migration API: a migration the migrator cannot do. */
package com.tibco.bw.migration.exceptions;

public class UnSupportedMigrationException extends Exception {

	private static final long serialVersionUID = 1L;
}
