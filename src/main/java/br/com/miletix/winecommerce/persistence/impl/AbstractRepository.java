/*
 * Base for Hibernate repositories: each operation runs inside HibernateTemplate.execute, builds a
 * Criteria or native query on the entity named by getEntityName, then flushes, clears and closes
 * the session through close before returning. Lookups add equality, inequality or IN restrictions,
 * and list reads drop duplicate roots and sort by propertyName. That field is shared state: find,
 * seek and seekNotEqual by property name overwrite it, so later ordered reads sort by the last
 * property searched. Stored procedures go through a fresh SimpleJdbcCall built on the template of
 * the one made in the JdbcTemplate constructor.
 */
package br.com.miletix.winecommerce.persistence.impl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

import javax.sql.DataSource;

import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.orm.hibernate4.HibernateTemplate;
import org.springframework.transaction.annotation.Transactional;

public abstract class AbstractRepository {

	/**
	 * Set to "id" by every constructor; getOrderDesc() and listAsc sort by whatever it holds at
	 * call time.
	 */
	private String propertyName;
	private HibernateTemplate hibernateTemplate;
	/**
	 * Set only by the constructor taking a JdbcTemplate; executarPackege reads its template, so it
	 * needs a repository built that way.
	 */
	private SimpleJdbcCall simpleJdbcCall;
	/**
	 * Set by the JdbcTemplate and DataSource constructors; the HibernateTemplate-only constructor
	 * leaves it null.
	 */
	private NamedParameterJdbcTemplate namedJdbcTemplate;

	public AbstractRepository(HibernateTemplate hibernateTemplate) {
		propertyName = "id";
		this.hibernateTemplate = hibernateTemplate;
	}

	public AbstractRepository(HibernateTemplate hibernateTemplate, JdbcTemplate jdbcTemplate) {
		propertyName = "id";
		this.hibernateTemplate = hibernateTemplate;
		this.simpleJdbcCall = new SimpleJdbcCall(jdbcTemplate);
		this.namedJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate);
	}

	public AbstractRepository(DataSource datasource, HibernateTemplate hibernateTemplate) {
		propertyName = "id";
		this.hibernateTemplate = hibernateTemplate;
		this.namedJdbcTemplate = new NamedParameterJdbcTemplate(datasource);
	}

	protected void close(Session session) {
		// Flush runs first so pending inserts, updates and deletes reach the database before clear
		// discards them. Entities returned afterwards are detached, so any lazy associations they
		// hold can no longer be loaded.
		session.flush();
		session.clear();
		session.close();
	}

	@Transactional(readOnly = true)
	public <T> T get(Serializable id) {

		return hibernateTemplate.execute((Session session) -> {
			// session.get returns null when no row has this id; the cast is unchecked, so a wrong
			// T only fails where the caller uses the result.
			T t = (T) session.get(getEntityName(), id);
			close(session);
			return t;
		});

	}

	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	protected <T> List<T> list() {
		return hibernateTemplate.execute((Session session) -> {
			Criteria createCriteria = criarCriteria(session);
			// A joined fetch can repeat a root row once per child row; DISTINCT_ROOT_ENTITY keeps
			// each entity only once.
			createCriteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			// Descending by the current propertyName, which is no longer id after a find or seek
			// by property on this instance.
			createCriteria.addOrder(getOrderDesc());

			List<T> list = createCriteria.list();
			close(session);
			return list;
		});
	}
	
	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	protected <T> List<T> listIds(List<Integer> ids) {
		return hibernateTemplate.execute((Session session) -> {
			Criteria createCriteria = criarCriteria(session);
			createCriteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			// Filters on the literal id property whatever propertyName holds; only the ordering
			// follows propertyName.
			createCriteria.add(Restrictions.in("id", ids));
			createCriteria.addOrder(getOrderDesc());

			List<T> list = createCriteria.list();
			close(session);
			return list;
		});
	}	

	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	protected <T> List<T> listAsc() {
		return hibernateTemplate.execute((Session session) -> {
			Criteria createCriteria = criarCriteria(session);
			createCriteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			createCriteria.addOrder(getOrderAsc(getPropertyName()));

			List<T> list = createCriteria.list();
			close(session);
			return list;
		});
	}

	@Transactional
	protected <T> T save(T object) {

		return hibernateTemplate.execute((Session session) -> {
			// save assigns the identifier to the same instance that was passed in, which is what
			// gets returned.
			session.save(getEntityName(), object);
			close(session);
			return object;
		});

	}

	@Transactional
	protected <T> T update(T object) {

		return hibernateTemplate.execute((Session session) -> {
			session.update(getEntityName(), object);
			close(session);
			return object;
		});

	}

	@Transactional
	protected void delete(Integer id) {
		hibernateTemplate.execute((Session session) -> {
			// get(id) runs its own execute and closes its own session, so the entity deleted here
			// was loaded outside this session; delete(5) first loads row 5, then deletes that
			// instance.
			session.delete(getEntityName(), get(id));
			close(session);
			return null;
		});

	}

	@Transactional
	protected <T> void delete(T t) {
		hibernateTemplate.execute((Session session) -> {
			session.delete(getEntityName(), t);
			close(session);
			return null;
		});
	}

	@Transactional
	protected <T> void deleteAll(List<T> list) {
		// Each element goes through delete(T), so every element makes its own execute call.
		list.forEach(a -> delete(a));
	}

	@Transactional(readOnly = true)
	protected <T> T find(String propertyName, Object object) {
		return hibernateTemplate.execute((Session session) -> {
			// Overwrites the shared ordering property as a side effect.
			setPropertyName(propertyName);
			Criteria criteria = session.createCriteria(getEntityName());
			criteria.add(Restrictions.eq(propertyName, object));
			@SuppressWarnings("unchecked")
			T t = (T) criteria.uniqueResult();
			close(session);
			return t;
		});
	}

	@Transactional(readOnly = true)
	protected <T> T find(Map<String, Object> colunasValores) {
		return hibernateTemplate.execute((Session session) -> {
			Criteria criteria = criarCriteria(session);
			// Each entry becomes an equality restriction and all are joined with AND, so
			// {codigo=3, ativo=true} reads codigo = 3 and ativo = true; an empty map adds none,
			// and uniqueResult then runs over the whole table.
			colunasValores.forEach(adiconarRestricoes(criteria));
			T t = (T) criteria.uniqueResult();
			close(session);
			return t;
		});
	}

	@Transactional(readOnly = true)
	protected <T> T findIgnoreUppercase(Map<String, Object> colunasValores) {
		return hibernateTemplate.execute((Session session) -> {
			Criteria criteria = criarCriteria(session);
			colunasValores.forEach(adiconarRestricoesUppercase(criteria));
			T t = (T) criteria.uniqueResult();
			close(session);
			return t;
		});
	}

	private BiConsumer<String, Object> adiconarRestricoes(Criteria criteria) {
		return (coluna, valor) -> criteria.add(Restrictions.eq(coluna, valor));
	}

	private BiConsumer<String, Object> adiconarRestricoesUppercase(Criteria criteria) {
		// ignoreCase makes each comparison case-insensitive, so "ABC" matches a stored "abc".
		return (coluna, valor) -> criteria.add(Restrictions.eq(coluna, valor).ignoreCase());
	}

	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	protected <T> List<T> seek(String propertyName, Object object) {
		return hibernateTemplate.execute((Session session) -> {
			setPropertyName(propertyName);
			Criteria criteria = session.createCriteria(getEntityName());
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			criteria.add(Restrictions.eq(propertyName, object));
			List<T> list = criteria.list();
			close(session);
			return list;
		});
	}

	@Transactional(readOnly = true)
	protected <T> T get(Map<String, Integer> filtro) {

		return hibernateTemplate.execute((Session session) -> {
			Criteria criteria = criarCriteria(session);
			filtro.forEach(adiconarRestricoes(criteria));
			T t = (T) criteria.uniqueResult();
			close(session);
			return t;
		});
	}

	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	protected <T> List<T> seek(Map<String, Object> colunasValores) {
		return hibernateTemplate.execute((Session session) -> {
			Criteria criteria = criarCriteria(session);
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			colunasValores.forEach(adiconarRestricoes(criteria));

			// This overload leaves propertyName unchanged, so the order follows whatever it was
			// last set to.
			criteria.addOrder(getOrderDesc());
			List<T> list = criteria.list();
			close(session);
			return list;
		});
	}

	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	protected <T> List<T> seek(Map<String, Object> colunasValores, String order) {
		return hibernateTemplate.execute((Session session) -> {
			Criteria criteria = criarCriteria(session);
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			colunasValores.forEach(adiconarRestricoes(criteria));

			// Descending by the given property, with propertyName left as it was.
			criteria.addOrder(Order.desc(order));
			List<T> list = criteria.list();
			close(session);
			return list;
		});
	}

	@SuppressWarnings("unchecked")
	@Transactional(readOnly = true)
	protected <T> List<T> seekNotEqual(String propertyName, Object object) {
		return hibernateTemplate.execute((Session session) -> {
			setPropertyName(propertyName);
			Criteria criteria = session.createCriteria(getEntityName());
			criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
			// Restrictions.ne becomes SQL <>, so rows whose property is null are not returned.
			criteria.add(Restrictions.ne(propertyName, object));
			List<T> list = criteria.list();
			close(session);
			return list;
		});

	}

	@SuppressWarnings("unchecked")
	@Transactional
	protected List<Map<String, Object>> listMapNative(String sql, String keyParmetro, Object parametro) {
		return hibernateTemplate.execute((Session session) -> {
			SQLQuery query = session.createSQLQuery(sql);
			query.setParameter(keyParmetro, parametro);
			// Each row becomes a map from column alias to value; keyParmetro is the name after the
			// colon in the SQL, such as cod for :cod.
			query.setResultTransformer(CriteriaSpecification.ALIAS_TO_ENTITY_MAP);
			List<Map<String, Object>> list = query.list();
			close(session);
			return list;
		});
	}

	@Transactional
	protected void executar(String sql, String keyParmetro, Object parametro) {
		hibernateTemplate.execute((Session session) -> {
			SQLQuery query = session.createSQLQuery(sql);
			query.setParameter(keyParmetro, parametro);
			// The affected-row count from executeUpdate is discarded.
			query.executeUpdate();
			close(session);
			return null;
		});
	}

	@SuppressWarnings("unchecked")
	@Transactional
	protected Optional<Map<String, Object>> findMapNative(String sql) {
		return hibernateTemplate.execute((Session session) -> {
			SQLQuery query = session.createSQLQuery(sql);
			query.setResultTransformer(CriteriaSpecification.ALIAS_TO_ENTITY_MAP);

			// An empty Optional means no row; more than one row makes uniqueResult throw.
			Optional<Map<String, Object>> ofNullable = Optional.ofNullable((Map<String, Object>) query.uniqueResult());
			close(session);
			return ofNullable;
		});
	}

	@SuppressWarnings("unchecked")
	@Transactional
	protected Optional<Map<String, Object>> findMapNative(String sql, String keyParmetro, Object parametro) {
		return hibernateTemplate.execute((Session session) -> {
			SQLQuery query = session.createSQLQuery(sql);
			query.setParameter(keyParmetro, parametro);
			query.setResultTransformer(CriteriaSpecification.ALIAS_TO_ENTITY_MAP);
			Optional<Map<String, Object>> ofNullable = Optional.ofNullable((Map<String, Object>) query.uniqueResult());
			close(session);
			return ofNullable;
		});
	}

	@Transactional
	protected Map<String, Object> executarPackege(DadosProcedureDataBuilder dadosProcedure) {

		// A new call each time, since a SimpleJdbcCall keeps its first procedure once compiled. The
		// catalog carries the package name. Parameters come only from declareParameters, because
		// column metadata lookup is switched off.
		return new SimpleJdbcCall(simpleJdbcCall.getJdbcTemplate())
				.withCatalogName(dadosProcedure.getPackege())
				.withProcedureName(dadosProcedure.getProcedure()).withoutProcedureColumnMetaDataAccess()
				.useInParameterNames(dadosProcedure.getColunas()).declareParameters(dadosProcedure.getParametros())
				.execute(dadosProcedure.getSqlParameterSource());
	}

	/**
	 * Entity name used by every Criteria and session call; the repositories shown return the
	 * entity class's simple name.
	 */
	protected abstract String getEntityName();

	protected Order getOrderAsc(String propertyName) {
		return Order.asc(propertyName);
	}

	protected Order getOrderDesc(String propertyName) {
		return Order.desc(propertyName);
	}

	protected String getPropertyName() {
		return propertyName;
	}

	protected void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	protected Order getOrderDesc() {
		// Reads propertyName at call time, not the value it had at construction.
		return getOrderDesc(getPropertyName());
	}

	protected Criteria criarCriteria(Session session) {
		return session.createCriteria(this.getEntityName());
	}

	public HibernateTemplate getTemplate() {
		return hibernateTemplate;
	}

	public SimpleJdbcCall getSimpleJdbc() {
		return simpleJdbcCall;
	}

	public NamedParameterJdbcTemplate getNamedJDBCTemplate() {
		return namedJdbcTemplate;
	}

}
