/* Stand-in for the host product's migration API: the signature of a 6.x activity type. */
package com.tibco.bw.migration;

public interface IBw6ActivityTypeSignature {
}
