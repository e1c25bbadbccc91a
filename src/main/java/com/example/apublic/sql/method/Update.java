package com.example.apublic.sql.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述:  SqlService 方法注解: 按 updateParms 指定的参数更新 table 中的行
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Update {
    /**
     * Given as plain text, so the compiler cannot check it against the method's parameters.
     */
    String updateParms();

    String table();
}
