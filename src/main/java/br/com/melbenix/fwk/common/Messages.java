package br.com.melbenix.fwk.common;

import com.obadaro.jinah.common.util.Dates;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base para mensagens, com métodos para log em diversos
 * níveis (INFO, WARN, ERROR, FATAL). Cada método recebe a chave de uma mensagem.<br>
 *
 * Os argumentos '{0}', '{1}', etc, serão substituídos pelos valores recebidos em args:<br>
 * <code class="properties">
 * foo=Foo {0} bar {1}.
 * </code>
 * <br>
 * 
 */
public abstract class Messages {
	protected static final String RESOURCE_NAME = "messages";

	/**
	 * Formata a mensagem usando chave, locale e args.
	 * @param locale Configuração regional.
	 * @param key Chave referente a mensagem (não pode ser nula).
	 * @param args Argumentos usados pela mensagem (pode ser nula).
	 */
	public static String getMessage(Locale locale, String key, Object... args) {
		// The bundle is looked up again on every call, so the given locale is used each time.
		return getMessage(getResourceBundle(locale), key, args);
	}

	/**
	 * A missing key gives "??key??" instead of an exception. Without args the text is returned as
	 * is, so braces and single quotes stay literal. With args, MessageFormat rules apply and
	 * single quotes act as escapes.
	 */
	protected static String getMessage(ResourceBundle bundle, String key, Object... args) {
		String msg = null;
		try {
			msg = bundle.getString(key);
			if (args != null && args.length > 0) {
				msg = MessageFormat.format(msg, formatArgs(args));
			}
		} catch (MissingResourceException e) {
			msg = "??"+ key +"??";
		}
		return msg;
	}

	/**
	 * Returns a new array and leaves args untouched. Arguments that are not numbers or dates pass
	 * through unchanged.
	 */
	protected static Object[] formatArgs(Object[] args) {
		Object[] formatted = new Object[args.length];
		for (int i = 0; i < formatted.length; i++) {
			Object arg = args[i];
			// Formatando números:
			if (arg instanceof Number) {
				if (arg instanceof BigDecimal) {
					// Formatando números decimais:
					arg = RegionalSettings.getDecimalFormatter().format(arg);
				} else {
					// Other numbers become plain strings, so MessageFormat adds no grouping of its
					// own: 1234 shows as "1234", not "1.234".
					arg = arg.toString();
				}
			}
			// Formatando datas:
			else if (arg instanceof Date) {
				SimpleDateFormat sdf = null;
				Date dt = (Date) arg;
				Calendar cal = Dates.calendar(dt);
				// Only seconds, minutes and hours are checked, so milliseconds are ignored.
				// Midnight prints as "dd/MM/yyyy". Any other time prints as "dd/MM/yyyy HH:mm".
				if (cal.get(Calendar.SECOND) <= 0 &&
					cal.get(Calendar.MINUTE) <= 0 &&
					cal.get(Calendar.HOUR_OF_DAY) <= 0)
				{
					sdf = RegionalSettings.getDateFormatter();
				} else {
					sdf = RegionalSettings.getDateTimeFormatter();
				}
				arg = sdf.format(dt);
			}
			formatted[i] = arg;
		}
		return formatted;
	}

	/**
	 * Busca ResourceBundle: primeiro tenta no contexto da thread; depois no contexto
	 * do class loader da implementação.
	 */
	public static ResourceBundle getResourceBundle(Locale locale) {
		// If neither loader finds the bundle, the second getBundle throws
		// MissingResourceException.
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			return ResourceBundle.getBundle(RESOURCE_NAME, locale, loader);
		} catch (MissingResourceException e) {
			ClassLoader loader = Messages.class.getClassLoader();
			return ResourceBundle.getBundle(RESOURCE_NAME, locale, loader);
		}
	}

	public abstract void info(String key, Object ... args);

	public abstract void warn(String key, Object ... args);

	public abstract void error(String key, Object ... args);

	public abstract void fatal(String key, Object ... args);
}
