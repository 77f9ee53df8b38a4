/*
 * Adds restrictions to a caller's Criteria from a map keyed by filter kind and returns that same
 * Criteria. A "basicfilter" entry becomes an all-equal restriction over its property-to-value map.
 * A "datafilter" entry becomes a between on "data". Any other key is skipped.
 */
package br.com.miletix.winecommerce.persistence.impl;

import java.text.ParseException;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * get hands out a builder of its own for each Criteria.
 */
public final class CriterioBuilder {
    private Criteria criteria;

    private CriterioBuilder(Criteria criteria) {
        this.criteria = criteria;
    }

    public static CriterioBuilder get(Criteria criteria) {
        return new CriterioBuilder(criteria);
    }

    /**
     * If a ParseException is caught, its trace is printed and the Criteria is returned with
     * whatever restrictions were already added.
     */
    public Criteria to(Map<String, Map<String, Object>> parametros) {
        try {
            montarCriterio(parametros);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return criteria;
    }

    private void montarCriterio(Map<String, Map<String, Object>> parametros) throws ParseException {
        for (Map.Entry<String, Map<String, Object>> obj : parametros.entrySet()) {
            if(obj.getKey().equals("basicfilter")) {
                criteria.add(Restrictions.allEq(obj.getValue()));
            }else{
                if (obj.getKey().equals("datafilter")) {
                    // Example: {"datafilter": {"datainicio": d1, "datafim": d2}} adds data between
                    // d1 and d2.
                    criteria.add(Restrictions.between("data", obj.getValue().get("datainicio"), obj.getValue().get("datafim")));
                }
            }

        }
    }
}
