/* Stand-in for the host product's migration API: what a signature migrator reports as changed. */
package com.tibco.bw.migration;

public interface IBw5xActivityTypeSignatureChangeInfo {
}
