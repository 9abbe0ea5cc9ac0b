/*
 * A MyBatis plugin on ResultSetHandler.handleResultSets that merges a query's row maps into one
 * map, taking each row's mapKey column as the key and its mapValue column as the value.
 * setProperties fills both column names, and intercept uses them to build the merged result.
 */
package org.solrelia.scaffold.db.mybatis.interceptor;

import com.google.common.collect.Lists;

import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.executor.resultset.ResultSetHandler;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;

/**
 * <p>自动去除HashMap多余的值</p>
 *
 */
@Intercepts({@Signature(
        type = ResultSetHandler.class,
        method = "handleResultSets",
        args = {Statement.class})})
public class HashMapResultInterceptor implements Interceptor {

    private String mapKey;
    private String mapValue;

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        List<Object> objectList = (List<Object>) invocation.proceed();
        // An empty result comes back unchanged rather than as a list holding an empty map.
        if (objectList.size() == 0) {
            return objectList;
        }
        Map resultMap = new HashMap();
        for (Object o : objectList) {
            // Unless every row's class is HashMap or a supertype of it, the original list is
            // returned unchanged.
            if (!o.getClass().isAssignableFrom(HashMap.class)) {
                return objectList;
            }
            Map map = (Map) o;
            // Later rows overwrite earlier ones with the same key: rows {key=a, value=1} and
            // {key=a, value=2} give {a=2}.
            resultMap.put(map.get(mapKey), map.get(mapValue));
        }
        // The caller receives a one-element list whose only item is the merged map.
        return Lists.newArrayList(resultMap);
    }

    @Override
    public Object plugin(Object target) {
        return Plugin.wrap(target, this);
    }

    @Override
    public void setProperties(Properties properties) {
        // A missing or blank property falls back to the column name "key" (and "value" below).
        this.mapKey = StringUtils.defaultIfBlank(properties.getProperty("mapKey"), "key");
        this.mapValue = StringUtils.defaultIfBlank(properties.getProperty("mapValue"), "value");
    }
}
