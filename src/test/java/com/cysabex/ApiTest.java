/*
 * Starts the whole application with an in-memory H2 database and a temp folder under target, and
 * exposes MockMvc so requests run without a live server. Subclasses send requests through call,
 * which requires HTTP 200 and parses the response body as JSON.
 */
package com.cysabex;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

/**
 * 接口测试基类：整个应用，H2内存库，文件写在target下
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:test",
        "files.app-file-temp-path=${user.dir}/target/test-temp"})
@AutoConfigureMockMvc
public abstract class ApiTest {
    @Autowired
    protected MockMvc mockMvc;

    /**
     * 调用接口，返回ReturnValue的JSON
     */
    protected JsonNode call(RequestBuilder request) throws Exception {
        // Application errors still come back as 200 with success false in the JSON, so this status
        // check only catches failures at the HTTP level and tests must check success themselves.
        String body = mockMvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return new ObjectMapper().readTree(body);
    }
}
