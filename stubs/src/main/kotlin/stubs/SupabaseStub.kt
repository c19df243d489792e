/*
 * Stand-in for the app's Supabase backend, which cannot run here. A small HTTP server on the JDK's
 * own HTTP server that answers the requests the app's supabase-kt calls make:
 * - auth (/auth/v1): password sign-in, refresh, current user, sign-out;
 * - tables (/rest/v1): select with column lists, embeds such as
 *   `sections:form_sections(*, questions:form_questions(*))`, eq / in filters and order; insert,
 *   upsert on a conflict column, delete with filters;
 * - storage (/storage/v1): upload to a bucket path and reading the file back by its public URL.
 * Every reply is computed from the data file (stubs/data.json) and what the app wrote since.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class SupabaseStub(dataFile: File, port: Int = 0, val anonKey: String = "stub-anon-key") {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val authUsers = data.getValue("auth_users").jsonArray.map { it.jsonObject }
    // Each relation says that `table.column` holds an id of `references`.
    private val relations = data.getValue("relations").jsonArray.map { it.jsonObject }
    private val tables: Map<String, MutableList<JsonObject>> =
        data.getValue("tables").jsonObject.mapValues { (_, rows) -> rows.jsonArray.map { it.jsonObject }.toMutableList() }
    private val accessTokens = ConcurrentHashMap<String, JsonObject>()
    private val refreshTokens = ConcurrentHashMap<String, JsonObject>()
    private val files = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, error("unexpected_failure", e.toString()))
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): SupabaseStub = apply { server.start() }

    fun stop() = server.stop(0)

    /** The rows of a table as they are now, with what the app wrote. */
    fun rows(table: String): List<JsonObject> = synchronized(tables) { tables[table].orEmpty().toList() }

    /** A stored file's bytes, or null. */
    fun file(bucket: String, path: String): ByteArray? = files["$bucket/$path"]?.second

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val publicPrefix = "/storage/v1/object/public/"
        // Any stored file is served at its public URL whatever its bucket, while Supabase Storage
        // serves this path only for public buckets.
        if (path.startsWith(publicPrefix)) {
            // Public URLs are opened without headers, as a browser or image loader would.
            val stored = files[decode(path.removePrefix(publicPrefix))]
                ?: return reply(exchange, 404, storageError(404, "not_found", "Object not found"))
            exchange.responseHeaders.add("Content-Type", stored.first)
            exchange.sendResponseHeaders(200, stored.second.size.toLong())
            exchange.responseBody.write(stored.second)
            return
        }
        if (exchange.requestHeaders.getFirst("apikey") != anonKey) {
            return reply(exchange, 401, buildJsonObject { put("message", "Invalid API key") })
        }
        val query = parseQuery(exchange.requestURI.rawQuery)
        when {
            path.startsWith("/auth/v1/") -> auth(exchange, path.removePrefix("/auth/v1/"), query)
            path.startsWith("/rest/v1/") -> rest(exchange, path.removePrefix("/rest/v1/"), query)
            path.startsWith("/storage/v1/object/") -> upload(exchange, decode(path.removePrefix("/storage/v1/object/")))
            else -> reply(exchange, 404, error("not_found", "No route for $path"))
        }
    }

    // ---- auth ----

    private fun auth(exchange: HttpExchange, route: String, query: List<Pair<String, String>>) {
        val method = exchange.requestMethod
        when {
            method == "POST" && route == "token" -> {
                val body = readJson(exchange)?.jsonObject ?: JsonObject(emptyMap())
                when (query.firstOrNull { it.first == "grant_type" }?.second) {
                    "password" -> {
                        val email = body["email"]?.jsonPrimitive?.contentOrNull.orEmpty()
                        val password = body["password"]?.jsonPrimitive?.contentOrNull.orEmpty()
                        if (email.isBlank()) return reply(exchange, 400, authError("validation_failed", "missing email or phone"))
                        val user = authUsers.firstOrNull { it.string("email").equals(email, ignoreCase = true) }
                        if (user == null || user.string("password") != password) {
                            return reply(exchange, 400, authError("invalid_credentials", "Invalid login credentials"))
                        }
                        reply(exchange, 200, newSession(user))
                    }
                    "refresh_token" -> {
                        val user = refreshTokens.remove(body["refresh_token"]?.jsonPrimitive?.contentOrNull.orEmpty())
                            ?: return reply(exchange, 400, authError("refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found"))
                        reply(exchange, 200, newSession(user))
                    }
                    else -> reply(exchange, 400, authError("validation_failed", "unsupported grant_type"))
                }
            }
            method == "GET" && route == "user" -> {
                val user = bearerUser(exchange) ?: return reply(exchange, 401, authError("bad_jwt", "invalid JWT"))
                reply(exchange, 200, userInfo(user))
            }
            method == "POST" && route == "logout" -> {
                val token = bearer(exchange)
                val user = accessTokens.remove(token) ?: return reply(exchange, 401, authError("bad_jwt", "invalid JWT"))
                refreshTokens.values.removeIf { it == user }
                reply(exchange, 204, null)
            }
            else -> reply(exchange, 404, authError("not_found", "No auth route $method $route"))
        }
    }

    private fun newSession(user: JsonObject): JsonObject {
        // Tokens are random UUIDs kept in memory, unlike Supabase Auth, which issues signed JWTs.
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return buildJsonObject {
            put("access_token", access)
            put("token_type", "bearer")
            put("expires_in", 3600)
            // expires_at is reported, but no request ever checks it: an access token stays valid
            // until sign-out or server stop, unlike Supabase, which rejects expired tokens.
            put("expires_at", System.currentTimeMillis() / 1000 + 3600)
            put("refresh_token", refresh)
            put("user", userInfo(user))
        }
    }

    private fun userInfo(user: JsonObject) = buildJsonObject {
        put("id", user.string("id"))
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", user.string("email"))
        put("app_metadata", buildJsonObject { put("provider", "email") })
        put("user_metadata", JsonObject(emptyMap()))
        put("created_at", "2024-01-01T00:00:00Z")
    }

    private fun bearer(exchange: HttpExchange): String =
        exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()

    private fun bearerUser(exchange: HttpExchange): JsonObject? = accessTokens[bearer(exchange)]

    // ---- tables ----

    private fun rest(exchange: HttpExchange, table: String, query: List<Pair<String, String>>) {
        val rows = tables[table] ?: return reply(exchange, 404, pgError("42P01", "relation \"public.$table\" does not exist"))
        // limit, offset and columns are dropped and never applied, so every matching row is
        // returned, unlike PostgREST, which honours limit and offset.
        val filters = query.filter { it.first !in setOf("select", "order", "on_conflict", "columns", "limit", "offset") }
        val prefer = exchange.requestHeaders["Prefer"].orEmpty().joinToString(",")
        synchronized(tables) {
            // PATCH gets a 405 here, so the filtered updates PostgREST supports fail; writes only
            // go through POST insert or upsert and DELETE.
            when (exchange.requestMethod) {
                "GET" -> {
                    // The bearer token is not read for tables, so no row-level security applies,
                    // unlike Supabase, where enabled policies limit rows by the signed-in user.
                    var matched = rows.filter { row -> filters.all { (column, condition) -> matches(row, column, condition) } }
                    query.firstOrNull { it.first == "order" }?.let { matched = ordered(matched, it.second) }
                    val select = parseSelect(query.firstOrNull { it.first == "select" }?.second ?: "*")
                    reply(exchange, 200, JsonArray(matched.map { project(table, it, select) }))
                }
                "POST" -> {
                    val body = readJson(exchange)
                    val incoming = (if (body is JsonArray) body.map { it.jsonObject } else listOfNotNull(body?.jsonObject))
                    val upsert = "resolution=merge-duplicates" in prefer
                    val keys = query.firstOrNull { it.first == "on_conflict" }?.second?.split(",") ?: listOf("id")
                    val written = incoming.map { row ->
                        val index = rows.indexOfFirst { old -> keys.all { old[it] == row[it] } }
                        when {
                            index >= 0 && !upsert -> return reply(exchange, 409, pgError("23505", "duplicate key value violates unique constraint \"${table}_pkey\""))
                            index >= 0 -> JsonObject(rows[index] + row).also { rows[index] = it }
                            else -> row.also { rows.add(it) }
                        }
                    }
                    reply(exchange, 201, if ("return=representation" in prefer) JsonArray(written) else null)
                }
                "DELETE" -> {
                    val removed = rows.filter { row -> filters.all { (column, condition) -> matches(row, column, condition) } }
                    rows.removeAll(removed.toSet())
                    if ("return=representation" in prefer) reply(exchange, 200, JsonArray(removed)) else reply(exchange, 204, null)
                }
                else -> reply(exchange, 405, pgError("PGRST000", "Method ${exchange.requestMethod} is not answered by the stand-in"))
            }
        }
    }

    private fun matches(row: JsonObject, column: String, condition: String): Boolean {
        val op = condition.substringBefore('.')
        val operand = condition.substringAfter('.')
        val value = (row[column] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        // Only eq and in are understood; any other operator throws and the request gets a 500,
        // where PostgREST would filter.
        return when (op) {
            "eq" -> value != null && value == unquote(operand)
            "in" -> value != null && value in operand.removePrefix("(").removeSuffix(")").split(",").map(::unquote)
            else -> throw IllegalArgumentException("filter operator $op is not answered by the stand-in")
        }
    }

    private fun ordered(rows: List<JsonObject>, order: String): List<JsonObject> {
        var comparator: Comparator<JsonObject>? = null
        for (term in order.split(",").reversed()) {
            val parts = term.split(".")
            val column = parts[0]
            // Values compare as text, so numbers sort by character ("10" before "9"), unlike
            // PostgreSQL, which orders by the column's type.
            val byColumn = compareBy<JsonObject, String?>(nullsLast()) { (it[column] as? JsonPrimitive)?.contentOrNull }
            val directed = if ("desc" in parts) byColumn.reversed() else byColumn
            comparator = comparator?.let { directed.then(it) } ?: directed
        }
        return comparator?.let { rows.sortedWith(it) } ?: rows
    }

    /** One item of a select list: a column, `*`, or `alias:table(items)` for an embed. */
    private data class SelectItem(val name: String, val alias: String, val children: List<SelectItem>?)

    private fun parseSelect(text: String): List<SelectItem> =
        splitTopLevel(text.filterNot { it.isWhitespace() }).map { item ->
            val open = item.indexOf('(')
            val head = if (open >= 0) item.substring(0, open) else item
            val alias = head.substringBefore(':')
            val name = head.substringAfter(':')
            val children = if (open >= 0) parseSelect(item.substring(open + 1, item.lastIndexOf(')'))) else null
            SelectItem(name, alias, children)
        }

    private fun splitTopLevel(text: String): List<String> {
        val parts = mutableListOf<String>()
        var depth = 0
        var start = 0
        text.forEachIndexed { i, c ->
            when (c) {
                '(' -> depth++
                ')' -> depth--
                ',' -> if (depth == 0) { parts += text.substring(start, i); start = i + 1 }
            }
        }
        parts += text.substring(start)
        return parts.filter { it.isNotEmpty() }
    }

    private fun project(table: String, row: JsonObject, select: List<SelectItem>): JsonObject {
        val out = LinkedHashMap<String, JsonElement>()
        for (item in select) {
            when {
                item.children != null -> out[item.alias] = embed(table, row, item)
                item.name == "*" -> out.putAll(row)
                else -> out[item.alias] = row[item.name] ?: JsonNull
            }
        }
        return JsonObject(out)
    }

    private fun embed(table: String, row: JsonObject, item: SelectItem): JsonElement {
        val target = tables[item.name] ?: throw IllegalArgumentException("no table ${item.name}")
        // Many-to-one: this row holds the target's id.
        relations.firstOrNull { it.string("table") == table && it.string("references") == item.name }?.let { relation ->
            val id = (row[relation.string("column")] as? JsonPrimitive)?.contentOrNull ?: return JsonNull
            return target.firstOrNull { it.string("id") == id }?.let { project(item.name, it, item.children!!) } ?: JsonNull
        }
        // One-to-many: the target's rows hold this row's id.
        val relation = relations.firstOrNull { it.string("table") == item.name && it.string("references") == table }
            ?: throw IllegalArgumentException("Could not find a relationship between '$table' and '${item.name}'")
        val id = row.string("id")
        return JsonArray(target.filter { it.string(relation.string("column")!!) == id }.map { project(item.name, it, item.children!!) })
    }

    // ---- storage ----

    private fun upload(exchange: HttpExchange, key: String) {
        if (exchange.requestMethod != "POST" && exchange.requestMethod != "PUT") {
            return reply(exchange, 405, storageError(405, "invalid_method", "Method not allowed"))
        }
        val upsert = exchange.requestHeaders.getFirst("x-upsert") == "true" || exchange.requestMethod == "PUT"
        if (!upsert && files.containsKey(key)) {
            return reply(exchange, 409, storageError(409, "Duplicate", "The resource already exists"))
        }
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
        files[key] = type to exchange.requestBody.readBytes()
        reply(exchange, 200, buildJsonObject {
            put("Key", key)
            put("Id", UUID.nameUUIDFromBytes(key.toByteArray()).toString())
        })
    }

    // ---- helpers ----

    private fun parseQuery(raw: String?): List<Pair<String, String>> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.map { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }

    private fun decode(text: String) = URLDecoder.decode(text.replace("+", "%2B"), Charsets.UTF_8)

    private fun unquote(text: String) = text.removeSurrounding("\"")

    private fun readJson(exchange: HttpExchange): JsonElement? =
        exchange.requestBody.readBytes().decodeToString().takeIf { it.isNotBlank() }?.let(Json::parseToJsonElement)

    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun error(code: String, message: String) = buildJsonObject { put("code", code); put("message", message) }

    private fun authError(code: String, message: String) = buildJsonObject {
        put("code", 400)
        put("error_code", code)
        put("msg", message)
    }

    private fun pgError(code: String, message: String) = buildJsonObject {
        put("code", code)
        put("details", JsonNull)
        put("hint", JsonNull)
        put("message", message)
    }

    private fun storageError(status: Int, error: String, message: String) = buildJsonObject {
        put("statusCode", status.toString())
        put("error", error)
        put("message", message)
    }

    private fun reply(exchange: HttpExchange, status: Int, body: JsonElement?) {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
            return
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/** Starts the stand-in: `[port] [data file]`; prints its URL and anon key. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 54321
    val data = File(args.getOrNull(1) ?: "stubs/data.json")
    val stub = SupabaseStub(data, port).start()
    println("Supabase stand-in at ${stub.url} (anon key ${stub.anonKey})")
}
