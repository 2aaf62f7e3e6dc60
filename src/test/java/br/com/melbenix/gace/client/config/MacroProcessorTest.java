/*
 * Reads /gace.json from the test classpath into an Aplicacao with Gson, runs
 * MacroProcessor.expandir, and checks every resource:action pair against its description. The
 * expected values show that macro permissions are copied into each resource, and that the action
 * name appears where the template has no description. The last check shows that the template's
 * second permission still has a null description after expansion, so expansion writes to copies.
 */
package br.com.melbenix.gace.client.config;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class MacroProcessorTest {

	@Test
	void macrosExpandToCopiesOfTheirTemplate() throws Exception {
		Aplicacao app = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/gace.json"), "UTF-8"),
				Aplicacao.class);
		new MacroProcessor(app).expandir();
		Map<String, String> permissoes = new TreeMap<>();
		// A duplicate resource:action pair would overwrite the earlier description in the map, so
		// duplicates would not show up here.
		for (Recurso r : app.getRecursos())
			for (Permissao p : r.getPermissoes())
				permissoes.put(r.getRecurso() + ":" + p.getAcao(), p.getDescricao());
		Map<String, String> esperadas = new TreeMap<>();
		esperadas.put("clientes:incluir", "Incluir Clientes");
		esperadas.put("clientes:excluir", "excluir");
		esperadas.put("clientes:consultar", "Consultar clientes");
		esperadas.put("relatorios:incluir", "Incluir relatorios");
		esperadas.put("relatorios:excluir", "excluir");
		assertEquals(esperadas, permissoes);
		assertNull(app.getMacros()[0].getTemplate()[1].getDescricao(), "o template não muda");
	}
}
