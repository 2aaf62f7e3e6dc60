/*
 * Map of keys to value lists, with single-value add, read and replace helpers.
 */
package br.com.melbenix.gace.client.http;

import java.util.List;
import java.util.Map;

public interface MultivaluedMap<K, V> extends Map<K, List<V>> {
	
	void add(K key, V value);
	
	V getFirst(K key);
	
	void putSingle(K key, V value);

}
