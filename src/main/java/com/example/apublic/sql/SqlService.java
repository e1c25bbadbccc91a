/*
 * Declares update, insert and query for the user table, with annotations naming the table and, for
 * update and query, the name column.
 */
package com.example.apublic.sql;

import com.example.apublic.sql.method.Insert;
import com.example.apublic.sql.method.Query;
import com.example.apublic.sql.method.Update;

public interface SqlService {

    @Update(updateParms = "name" ,table = "user")
    ExecuteSql update(String name, User user);

    @Insert(table = "user")
    ExecuteSql insert(User user);

    @Query(queryParms = "name" , table = "user")
    ExecuteSql<User> quary(String name);

}
