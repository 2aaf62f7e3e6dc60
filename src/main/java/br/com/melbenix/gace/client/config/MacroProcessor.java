/*
 * Rewrites each resource's permission list in the setup by replacing every permission whose action
 * names a macro with fresh copies of that macro's template permissions. expandir first fills the
 * key map from the setup's macros and then walks the resources. For each permission it calls
 * processarMacro, which looks up the key "acao:" plus the action and, on a hit, copies and
 * relabels the template entries. Permissions with no matching macro pass through unchanged.
 */
package br.com.melbenix.gace.client.config;

import com.obadaro.jinah.common.util.Strings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MacroProcessor {

	/**
	 * setup de entrada. As permissões dos seus recursos são substituídas pelo
	 * resultado da expansão das macros.
	 */
	private final Aplicacao setup;
	
	/**
	 * Keyed by each macro's key, so a later macro with the same key replaces an earlier one; it is
	 * filled by buildMacroMap and never cleared.
	 */
	private Map<String, Macro> macroMap = new HashMap<String, Macro>();

	public MacroProcessor(Aplicacao setup) {
		this.setup = setup;
	}

	public void expandir() {
		buildMacroMap();

		if (setup.getRecursos() == null)
			return;
		
		for (Recurso r : setup.getRecursos()) {
			if (r.getPermissoes() == null)
				continue;
			
			// A HashSet collapses permissions that are equal by Permissao's equals and hashCode,
			// so the final array does not keep the input order.
			Set<Permissao> permissoesComputadas = new HashSet<Permissao>();
			for (Permissao p : r.getPermissoes()) {
				Set<Permissao> macroResult = processarMacro(setup, r, p);
				if (macroResult != null)
					permissoesComputadas.addAll(macroResult);
				else
					permissoesComputadas.add(p);
			}
			
			r.setPermissoes(permissoesComputadas.toArray(new Permissao[permissoesComputadas
					.size()]));
		}
	}

	private Set<Permissao> processarMacro(Aplicacao setup, Recurso recurso,
			Permissao permissao) {
		Macro macro = macro(setup, permissao);
		if (macro == null)
			return null;

		String recursoDescr = Strings.ifBlank(recurso.getDescricao(),
				recurso.getRecurso());
		Set<Permissao> permissoes = new HashSet<Permissao>();

		for (Permissao template : macro.getTemplate()) {
			// replica
			Permissao p = new Permissao(template);

			// atualiza descrição conforme macro
			String descricao = p.getDescricao();
			if (Strings.isNotBlank(descricao)) {
				// Every "$recurso" in a template description becomes the resource text chosen
				// above, so "ler $recurso" for "Pedidos" gives "ler Pedidos"; a blank description
				// takes the action name instead.
				p.setDescricao(descricao.replace("$recurso", recursoDescr));
			} else {
				p.setDescricao(p.getAcao());
			}

			permissoes.add(p);
		}

		return permissoes;
	}

	private void buildMacroMap() {
		if (setup.getMacros() != null)
			for (Macro m : setup.getMacros())
				macroMap.put(m.getMacro(), m);
	}

	private Macro macro(Aplicacao setup, Permissao permissaoSetup) {
		// Only the action is matched, so an action "crud" looks up "acao:crud" and macro keys in
		// the setup must carry that prefix.
		String macroKey = "acao:"+permissaoSetup.getAcao();
		return macroMap.get(macroKey);
	}
}
