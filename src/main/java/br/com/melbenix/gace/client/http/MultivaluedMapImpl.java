/*
 * Map from each key to a list of values, built on LinkedHashMap so that keys iterate in the order
 * they were first inserted. add appends to a key's list, while putSingle replaces the whole list
 * with one value.
 */
package br.com.melbenix.gace.client.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * MultivaluedMap sobre um mapa de listas, na ordem de inclusão.
 */
public class MultivaluedMapImpl<K, V> extends LinkedHashMap<K, List<V>> implements MultivaluedMap<K, V> {
	private static final long serialVersionUID = 1L;

	@Override
	public void add(K key, V value) {
		// The first add for a key creates its list and later adds append to it, so duplicate
		// values are kept.
		List<V> values = get(key);
		if (values == null) {
			values = new ArrayList<V>();
			put(key, values);
		}
		values.add(value);
	}

	@Override
	public V getFirst(K key) {
		List<V> values = get(key);
		// A missing key and an empty list both give null.
		return (values == null || values.isEmpty()) ? null : values.get(0);
	}

	@Override
	public void putSingle(K key, V value) {
		List<V> values = new ArrayList<V>();
		values.add(value);
		put(key, values);
	}
}
