/* Stand-in for the host product's design-time cache: a cache that could not be (re)built. */
package com.tibco.bw.cache.design;

public class CacheException extends Exception {

	private static final long serialVersionUID = 1L;

	public CacheException(String message, Throwable cause) {
		super(message, cause);
	}
}
