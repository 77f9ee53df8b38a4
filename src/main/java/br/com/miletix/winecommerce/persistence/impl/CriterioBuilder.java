package br.com.miletix.winecommerce.persistence.impl;

import java.text.ParseException;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * get stores the Criteria on one shared static instance, so get must be called right before to,
 * and each call replaces the previous target.
 */
public final class CriterioBuilder {
    private static final CriterioBuilder BUILDER = new CriterioBuilder();
    private Criteria criteria;

    private CriterioBuilder() {
    }

    public static CriterioBuilder get(Criteria criteria) {
        BUILDER.criteria = criteria;
        return BUILDER;
    }

    public Criteria to(Map<String, Map<String, Object>> parametros) {
        try {
            montarCriterio(parametros);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return BUILDER.criteria;
    }

    private void montarCriterio(Map<String, Map<String, Object>> parametros) throws ParseException {
        for (Map.Entry<String, Map<String, Object>> obj : parametros.entrySet()) {
            // Only the keys "basicfilter" and "datafilter" add restrictions; any other key is
            // ignored.
            if(obj.getKey().equals("basicfilter")) {
                BUILDER.criteria.add(Restrictions.allEq(obj.getValue()));
            }else{
                if (obj.getKey().equals("datafilter")) {
                    // BETWEEN includes both ends, so rows dated exactly datainicio or datafim
                    // match.
                    BUILDER.criteria.add(Restrictions.between("data", obj.getValue().get("datainicio"), obj.getValue().get("datafim")));
                }
            }

        }
    }
}
