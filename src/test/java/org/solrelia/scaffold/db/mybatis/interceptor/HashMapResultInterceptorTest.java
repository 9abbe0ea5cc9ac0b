/*
 * Tests that HashMapResultInterceptor folds query rows into a single map, using the columns named
 * by its mapKey and mapValue properties. codes() builds a fresh MyBatis setup on in-memory H2 with
 * the interceptor registered, then creates and fills the table. The tests expect blank properties
 * to fall back to columns named key and value, and empty or LinkedHashMap-typed results to be left
 * as they are.
 */
package org.solrelia.scaffold.db.mybatis.interceptor;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;
import java.util.*;
import org.apache.ibatis.annotations.*;
import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.*;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.Test;

public class HashMapResultInterceptorTest {

    public interface Codes {
        @Update("CREATE TABLE t(code VARCHAR, label VARCHAR); INSERT INTO t VALUES ('a','A'),('b','B'),('c','C')")
        void create();
        /**
         * H2 upper-cases unquoted identifiers, so the columns come back as CODE and LABEL, which
         * matches the properties given in foldsRowsIntoOneMap.
         */
        @Select("SELECT code, label FROM t")
        Map<String, Object> folded();
        /**
         * Quoted aliases keep lower case, giving the key and value column names that blank
         * properties are expected to default to.
         */
        @Select("SELECT code \"key\", label \"value\" FROM t")
        Map<String, Object> byDefaults();
        @Select("SELECT * FROM t WHERE 1 = 0")
        List<Map<String, Object>> none();
        @Select("SELECT * FROM t")
        List<LinkedHashMap<String, Object>> linked();
    }

    private static final Map<String, String> ALL = ImmutableMap.of("a", "A", "b", "B", "c", "C");

    private static Codes codes(String mapKey, String mapValue) {
        Properties properties = new Properties();
        properties.setProperty("mapKey", mapKey);
        properties.setProperty("mapValue", mapValue);
        HashMapResultInterceptor interceptor = new HashMapResultInterceptor();
        interceptor.setProperties(properties);
        // An unnamed in-memory H2 database lives only in its own connection, so create() and the
        // later queries must share this one session.
        Configuration configuration = new Configuration(new Environment("h2", new JdbcTransactionFactory(),
                new UnpooledDataSource("org.h2.Driver", "jdbc:h2:mem:", null, null)));
        configuration.addInterceptor(interceptor);
        configuration.addMapper(Codes.class);
        Codes codes = new SqlSessionFactoryBuilder().build(configuration).openSession().getMapper(Codes.class);
        codes.create();
        return codes;
    }

    @Test
    public void foldsRowsIntoOneMap() {
        assertEquals(ALL, codes("CODE", "LABEL").folded());
    }

    @Test
    public void blankPropertiesUseKeyAndValue() {
        assertEquals(ALL, codes(" ", "").byDefaults());
    }

    @Test
    public void leavesEmptyAndNonHashMapResults() {
        Codes codes = codes("CODE", "LABEL");
        assertEquals(Collections.emptyList(), codes.none());
        // Three rows come back unfolded because the element type is LinkedHashMap.
        assertEquals(3, codes.linked().size());
    }
}
