/*
 * Unit tests for the framework helpers: message formatting in the default locale, ScrollControl
 * paging and argument checks, type-argument lookup through Generics, and the per-thread
 * UserContext. Each test builds its own objects, and the UserContext test clears the context it
 * sets.
 */
package br.com.melbenix.fwk;

import static org.junit.jupiter.api.Assertions.*;

import br.com.melbenix.fwk.common.Messages;
import br.com.melbenix.fwk.common.RegionalSettings;
import br.com.melbenix.fwk.common.UserContext;
import br.com.melbenix.fwk.exceptions.BaseException;
import br.com.melbenix.fwk.exceptions.MessageKey;
import br.com.melbenix.fwk.util.Generics;
import br.com.melbenix.fwk.util.ScrollControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class FwkTest {

	@Test
	void messagesFormatArgsAndKeysOfExceptions() throws Exception {
		// GregorianCalendar months are zero-based, so 11 is December. The expected text shows the
		// default locale writing 1234.5 as 1.234,50 and the date as 17/12/2026.
		BaseException e = new BaseException("falha").addMessageKey("total", new BigDecimal("1234.5"),
				new GregorianCalendar(2026, 11, 17).getTime());
		MessageKey mk = e.getMessageKeyList().get(0);
		assertEquals("Total de 1.234,50 em 17/12/2026",
				Messages.getMessage(RegionalSettings.DEFAULT_LOCALE, mk.getKey(), mk.getArgs()));
		// The same key with an integer and a date-time argument gives 7 and a date with a time, so
		// each argument is formatted by its type.
		assertEquals("Total de 7 em 17/12/2026 09:05", Messages.getMessage(RegionalSettings.DEFAULT_LOCALE, "total",
				7, new GregorianCalendar(2026, 11, 17, 9, 5).getTime()));
		// An unknown key comes back wrapped in ?? instead of raising an exception.
		assertEquals("??nada??", Messages.getMessage(RegionalSettings.DEFAULT_LOCALE, "nada"));
		// The decimal formatter reads the locale format back, and the result keeps two decimal
		// places.
		assertEquals(new BigDecimal("1234.50"), RegionalSettings.getDecimalFormatter().parse("1.234,50"));
	}

	@Test
	void scrollControlPagesAndClamps() {
		List<Integer> loaded = new ArrayList<>();
		// The loader records page * 100 + firstRow, so 321 means page 3 starting at row 21. With
		// 25 rows at 10 per page there are 3 pages, and the last one starts at row 21.
		ScrollControl sc = new ScrollControl((s, page, firstRow) -> loaded.add(page * 100 + firstRow), 1, 10, 25);
		assertEquals(3, sc.getPageCount());
		sc.previous();
		sc.last();
		sc.next();
		assertEquals(21, sc.getFirstRow());
		sc.update(2, 10, 0);
		assertEquals(0, sc.getFirstRow());
		assertEquals(1, sc.getPage());
		assertEquals(java.util.Arrays.asList(101, 321, 321), loaded);
		// A zero in the first or second argument and a negative third argument are each rejected.
		assertThrows(IllegalArgumentException.class, () -> sc.update(0, 10, 5));
		assertThrows(IllegalArgumentException.class, () -> sc.update(1, 0, 5));
		assertThrows(IllegalArgumentException.class, () -> sc.update(1, 10, -1));
	}

	/**
	 * Folha gets its type arguments through Meio, which binds A of Base to String and B to
	 * Integer.
	 */
	static class Base<A, B> { }

	static class Meio extends Base<String, Integer> { }

	static class Folha extends Meio { }

	@Test
	void genericsFindsTypeArgumentUpTheHierarchy() {
		// The default index is 0. Object has no generic superclass, hence the exception.
		assertEquals(String.class, Generics.getTypeArgument(new Folha()));
		assertEquals(Integer.class, Generics.getTypeArgument(new Folha(), 1));
		assertThrows(IllegalArgumentException.class, () -> Generics.getTypeArgument(new Object()));
	}

	@Test
	void userContextIsPerThread() throws Exception {
		// The value set here must not be visible to a new thread, which reads null, while this
		// thread still sees it. clear then leaves no user data.
		UserContext.setup(new UserContext.DefaultUserData("joao"));
		AtomicReference<String> other = new AtomicReference<>("?");
		Thread t = new Thread(() -> other.set(UserContext.getUsername()));
		t.start();
		t.join();
		assertNull(other.get());
		assertEquals("joao", UserContext.getUsername());
		UserContext.clear();
		assertNull(UserContext.getUserData());
	}
}
