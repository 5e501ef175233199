/* Stand-in for the Eclipse BPEL model's namespace map (org.eclipse.bpel.model.adapters, not served): prefix to namespace, with the reverse look-up. */
package org.eclipse.bpel.model.adapters;

import java.util.List;
import java.util.Map;

public interface INamespaceMap<K, V> extends Map<K, V> {
	List<K> getReverse(V value);
}
