/*
 * Supplies fixed pt-BR formatting settings through one lazily created shared instance. The static
 * helpers fetch that instance and build formatters from its patterns; Messages uses them for
 * BigDecimal and Date arguments.
 */
package br.com.melbenix.fwk.common;

import com.obadaro.jinah.common.util.Dates;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Implementação de configurações para local = pt_BR.
 */
public class RegionalSettings implements Serializable {
	private static final long serialVersionUID = 1L;

	private static RegionalSettings INSTANCE;
	private static final String LANG = "pt_BR";
	private static final String numberFormat = "#,##0.00";
	public static final Locale DEFAULT_LOCALE = new Locale("pt", "BR");

	public static RegionalSettings get() {
		// The instance is created on first use and is reused by every later call.
		if (INSTANCE == null) {
			INSTANCE = new RegionalSettings();
		}
		return INSTANCE;
	}

	public static SimpleDateFormat getDateFormatter() {
		RegionalSettings cfg = get();
		return Dates.getFormatter(cfg.getDateFormat());
	}

	public static SimpleDateFormat getDateTimeFormatter() {
		RegionalSettings cfg = get();
		return Dates.getFormatter(cfg.getDateTimeFormat());
	}

	public static DecimalFormat getDecimalFormatter() {
		RegionalSettings cfg = get();
		String pattern = cfg.getNumberFormat();
		// A new DecimalFormat is built on each call, so a caller may change or keep it without
		// affecting others.
		DecimalFormat df = new DecimalFormat(pattern);
		// When parsing, this makes the result a BigDecimal rather than a Long or Double.
		df.setParseBigDecimal(true);
		// The pt-BR symbols use '.' for grouping and ',' for decimals, so "#,##0.00" formats
		// 1234.5 as "1.234,50".
		df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(cfg.getLocale()));
		return df;
	}

	public Locale getLocale() {
		return DEFAULT_LOCALE;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	/**
	 * Messages picks this date-only pattern when a Date's hour, minute and second are all zero.
	 */
	public String getDateFormat() {
		return "dd/MM/yyyy";
	}

	public String getDateTimeFormat() {
		return "dd/MM/yyyy HH:mm";
	}

	public String getTimeFormat() {
		return "HH:mm";
	}

	public String getLang() {
		return LANG;
	}
}
