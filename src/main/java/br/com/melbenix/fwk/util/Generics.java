/*
 * Reads the actual type arguments that a class supplies to its generic superclass, climbing the
 * hierarchy until one is parameterized.
 */
package br.com.melbenix.fwk.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Helper para obter os argumentos de tipo de superclasses genéricas.
 */
public class Generics {

	private Generics() { }

	public static <E> Class<E> getTypeArgument(Object object) {
		return getTypeArgument(object, 0);
	}

	@SuppressWarnings("unchecked")
	public static <E> Class<E> getTypeArgument(Object object, int index) {
		Object parameterizedType = object.getClass().getGenericSuperclass();
		// tentando percorrer hierarquia:
		while (!(parameterizedType instanceof ParameterizedType) && parameterizedType != null) {
			// For Baz extends Foo, where Foo extends Bar<String>, it steps Baz to Foo to
			// Bar<String>, and index 0 yields String.class.
			parameterizedType = ((Class<Object>) parameterizedType).getGenericSuperclass();
		}
		// Reached when no superclass in the chain is parameterized.
		if (parameterizedType == null) {
			String msg = "Não foi possível encontrar genericSuperclass para %s";
			throw new IllegalArgumentException(String.format(msg, object.getClass().getName()));
		}
		Type[] args = ((ParameterizedType) parameterizedType).getActualTypeArguments();
		// An index past the argument count throws ArrayIndexOutOfBoundsException.
		return (Class<E>) args[index];
	}

}
