package com.example.apublic.sql.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述:  SqlService 方法注解: 按 queryParms 指定的参数查询 table
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Query {
    /**
     * Given as plain text, so the compiler cannot check it against the method's parameters.
     */
    String queryParms();

    String table();
}
