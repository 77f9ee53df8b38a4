/*
 * Collects what a stored procedure call needs: package and procedure names, an ordered list of
 * parameter declarations, and a MapSqlParameterSource with values for the input parameters.
 * Setters and the add methods return the builder so calls can be chained. getParametros and
 * getColunas give the declarations and their names in the order they were added. Instances come
 * only from get.
 */
package br.com.miletix.winecommerce.persistence.impl;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

final class DadosProcedureDataBuilder {

    private String packege;
    private String procedure;
    /**
     * This list is created on the first addParamIn or addParamOut call. getParametros and
     * getColunas dereference it, so at least one add must come first.
     */
    private List<SqlParameter> parameters;
    /**
     * Only input parameters get a value here. Output parameters are declared in the list with no
     * entry in this map.
     */
    private MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();

    public static DadosProcedureDataBuilder get() {
        return new DadosProcedureDataBuilder();
    }

    private DadosProcedureDataBuilder() {
    }

    public String getPackege() {
        return packege;
    }

    public DadosProcedureDataBuilder setPackege(String packege) {
        this.packege = packege;
        return this;
    }

    public String getProcedure() {
        return procedure;
    }

    public DadosProcedureDataBuilder setProcedure(String procedure) {
        this.procedure = procedure;
        return this;
    }

    public SqlParameter[] getParametros() {
        SqlParameter[] parameters = new SqlParameter[this.parameters.size()];
        return this.parameters.toArray(parameters);
    }

    /**
     * Example: addParamIn("A", t, v) then addParamOut("B", t) yields {"A", "B"}, because the
     * LinkedList keeps insertion order.
     */
    public String[] getColunas() {
        List<String> colunas = this.parameters.stream().map(SqlParameter::getName).collect(Collectors.toList());
        String[] colunasArrays = new String[colunas.size()];
        return colunas.toArray(colunasArrays);
    }

    public DadosProcedureDataBuilder addParamIn(String nome, int sqlType, Object object) {
        if (Objects.isNull(this.parameters)) {
            this.parameters = new LinkedList<>();
        }
        this.parameters.add(new SqlParameter(nome, sqlType));
        // The parameter name is the key, so adding the same name twice overwrites the value, while
        // the declaration list gets a second entry.
        sqlParameterSource.addValue(nome, object);
        return this;
    }

    public DadosProcedureDataBuilder addParamOut(String nome, int sqlType) {
        if (Objects.isNull(this.parameters)) {
            this.parameters = new LinkedList<>();
        }
        this.parameters.add(new SqlOutParameter(nome, sqlType));
        return this;
    }

    public MapSqlParameterSource getSqlParameterSource() {
        return sqlParameterSource;
    }
}
