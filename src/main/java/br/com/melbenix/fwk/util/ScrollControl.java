package br.com.melbenix.fwk.util;

import com.obadaro.jinah.common.util.Preconditions;

import java.io.Serializable;

/** 
 * Helper para paginação.
 * 
 * Exemplo de uso:
 * <code class="java">
 * ScrollControl sc = new ScrollControl();
 * sc.update(page, rows, rowCount);
 * // Consultando Criteria:
 * criteria.setFirstResult(sc.getFirstRow() -1);
 * criteria.setMaxResults(sc.getRows());
 * </code>
 * 
 */
public class ScrollControl implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * firstRow is 1-based, and it is 0 when there are no rows.
	 */
	private int firstRow;	// primeiro registro
	private int rows;		// qtde de linhas da pagina
	private int rowCount;	// qtde total de linhas
	private int page;		// pagina
	private int pageCount;	// qtde de paginas

	private ScrollListener listener;

	public static interface ScrollListener {
		void loadPage(ScrollControl sc, int page, int firstRow);
	}

	public ScrollControl() { }

	/**
	 * Construtor conveniente já iniciando os campos.
	 */
	public ScrollControl(int page, int rows, int rowCount) {
		this.update(page, rows, rowCount);
	}

	public ScrollControl(ScrollListener listener, int page, int rows, int rowCount) {
		this(page, rows, rowCount);
		this.listener = listener;
	}

	/**
	 * Validates the inputs and recomputes without notifying the listener. Navigation methods do
	 * notify it.
	 */
	public void update(int page, int rows, int rowCount) {
		Preconditions.checkArgument(page > 0, "page < 1");
		Preconditions.checkArgument(rows > 0, "rows < 1");
		Preconditions.checkArgument(rowCount >= 0, "rows < 0");
		this.page = page;
		this.rows = rows;
		this.rowCount = rowCount;
		this.compute(false);
	}

	public void first() {
		this.page = 1;
		this.compute();
	}

	/**
	 * The page is clamped in compute, so previous() on page 1 stays on 1 and next() on the last
	 * page stays there.
	 */
	public void previous() {
		this.page--;
		this.compute();
	}

	public void next() {
		this.page++;
		this.compute();
	}

	/**
	 * With no rows, pageCount is 0, and compute resets the page to 1.
	 */
	public void last() {
		this.page = this.pageCount;
		this.compute();
	}

	public void page(int page) {
		this.page = page;
		this.compute();
	}

	public boolean isFirstEnabled() { return page > 1; }

	public boolean isPreviousEnabled() { return this.isFirstEnabled(); }

	public boolean isNextEnabled() { return page < this.pageCount; }

	public boolean isLastEnabled() { return this.isNextEnabled(); }

	protected void compute() {
		this.compute(true);
	}

	/**
	 * pageCount is ceil(rowCount / rows). For example, with 25 rows and 10 per page there are 3
	 * pages, and page 3 starts at 3*10-10+1 = 21.
	 */
	protected void compute(boolean doBroadcast) {
		// prossegue se houver registros:
		if (this.rowCount > 0) {
			// calcula total de páginas:
			this.pageCount = (int) Math.ceil((float) this.rowCount / this.rows);
			// validando página:
			if (this.page < 1) { this.page = 1; }
			if (this.page > this.pageCount) { this.page = this.pageCount; }
			// calculando primeiro registro (mínimo = 1):
			this.firstRow = this.page * this.rows - this.rows + 1;
			if (this.firstRow < 1) { this.firstRow = 1; }
			// se qtdRegs ficou defasada, ajusta para qtde de linhas da página:
			if (this.firstRow > this.rowCount) { this.firstRow = this.rowCount - this.rows; }
		} else {
			// sem registros: não paginar:
			this.page = 1;
			this.pageCount = 0;
			this.firstRow = 0;
		}
		// The listener receives page and firstRow after they have been clamped.
		if (doBroadcast && this.listener != null) {
			this.listener.loadPage(this, this.page, this.firstRow);
		}
	}

	/**
	 * The setters skip validation and do not recompute, so the derived fields can drift until the
	 * next compute.
	 */
	public int getFirstRow() { return firstRow; }
	public void setFirstRow(int firstRow) { this.firstRow = firstRow; }

	public int getRows() { return rows; }
	public void setRows(int rows) { this.rows = rows; }

	public int getRowCount() { return rowCount; }
	public void setRowCount(int rowCount) { this.rowCount = rowCount; }

	public int getPage() { return page; }
	public void setPage(int page) { this.page = page; }

	public int getPageCount() { return pageCount; }
	public void setPageCount(int pageCount) { this.pageCount = pageCount; }
}
