/*
 * Loads published forms from Supabase for the projects a user may access, and checks whether a
 * locally held form version is behind the server. Both form-loading methods first resolve the
 * user's projects through getUserProjects. They then query the forms table limited to those
 * project ids, the organization and PUBLISHED status, with sections and questions embedded. Each
 * row is converted with FormMapper together with its project's name. The version check stands
 * apart and reads only the form's own row. Only the client is held, so each call runs fresh
 * queries.
 */
package app.form.mapping

import app.forms.FormComparator
import app.model.FormStatus2
import com.elvovik.dimescollect.data.remote.dto.FormRow
import com.elvovik.dimescollect.data.remote.dto.FormVersionRow
import com.elvovik.dimescollect.data.remote.dto.ProjectRow
import com.elvovik.dimescollect.data.remote.dto.UserProjectAccessRow
import com.elvovik.dimescollect.data.remote.dto.UserRoleWithProjectRow
import com.elvovik.dimescollect.data.remote.dto.UserRoleWithRoleRow
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.ProjectForms
import com.elvovik.dimescollect.domain.model.ProjectInfo
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

class FormRepository(private val client: SupabaseClient) {

    /**
     * Check if a newer version of a form is available on the server.
     * Compares local version against the server's current version.
     * Returns a FormStatus2 indicating update availability.
     */
    suspend fun checkPublishedVersion(formId: String, localVersion: Int): FormStatus2 {
        // Filtering on id gives at most one row. If no row comes back, the method returns early
        // with a status built from the local version alone and a not-found message.
        val formData = client
            .from("forms")
            .select(columns = Columns.list("id", "version", "updatedAt", "status")) {
                filter { eq("id", formId) }
            }
            .decodeList<FormVersionRow>()
            .firstOrNull()
            ?: return FormStatus2(localVersion, localVersion, message = "Form not found on server")

        val status = formData.status
        // A null server version counts as 1, so a local version of 1 then reports no update.
        val serverVersion = formData.version ?: 1

        // Check if form is still published
        val isPublished = status == "PUBLISHED"

        // An update is flagged only if the form is published and the server version is strictly
        // greater. Local 3 with server 4 gives true, and server 3 gives false. An unpublished form
        // with server version 5 gives false, plus the no-longer-published message.
        return FormStatus2(
            updateAvailable = isPublished && serverVersion > localVersion,
            localVersion = localVersion,
            serverVersion = serverVersion,
            message = if (!isPublished) "Form is no longer published" else null,
            formStatus = status
        )
    }

    suspend fun getPublishedFormsByOrganization(
        orgId: String,
        userId: String
    ): Map<String, ProjectForms> {

        // Access is resolved first, so a user with no projects gets an empty map and the forms
        // table is never queried.
        val userProjects = getUserProjects(orgId, userId)
        if (userProjects.isEmpty()) return emptyMap()

        val projectIds = userProjects.map { it.id }
        val formsWithSections = client
            .from("forms")
            .select(columns = Columns.raw("*, sections:form_sections(*, questions:form_questions(*))")) {
                filter {
                    eq("organizationid", orgId)
                    isIn("projectId", projectIds)
                    eq("status", "PUBLISHED")
                }
                // groupBy keeps this newest-first order, and sortedWith is stable, so forms that
                // FormComparator ranks equal stay newest first.
                order(column = "createdAt", order = Order.DESCENDING)
            }
            .decodeList<FormRow>()

        val projectMap = userProjects.associateBy { it.id }

        // Forms are paired with their project by projectId and then grouped per project. The !!
        // below holds because every grouped key came from a projectMap hit. Projects with no
        // published forms get no entry in the result.
        return formsWithSections.mapNotNull { form ->
            projectMap[form.projectId]?.let { project ->
                project.id to FormMapper.toForm(form, project.name)
            }
        }
            .groupBy({ it.first }, { it.second })
            .map { (projectId, form) ->
                val project = projectMap[projectId]!!
                projectId to ProjectForms(
                    project = ProjectInfo(id = project.id, name = project.name),
                    forms = form.sortedWith(FormComparator())
                )
            }
            .toMap()
    }

    /**
     * Returns null when the user has no projects, when no published form matches the id within
     * their organization and projects, or when the form's project name can't be found.
     */
    suspend fun getPublishedForm(formId: String, orgId: String, userId: String): Form? {
        val userProjects = getUserProjects(orgId, userId)
        if (userProjects.isEmpty()) return null

        val projectIds = userProjects.map { it.id }

        val formWithSections = client
            .from("forms")
            .select(columns = Columns.raw("*, sections:form_sections(*, questions:form_questions(*))")) {
                filter {
                    eq("id", formId)
                    eq("organizationid", orgId)
                    isIn("projectId", projectIds)
                    eq("status", "PUBLISHED")
                }
            }
            .decodeList<FormRow>()
            .firstOrNull() ?: return null

        val projectName = userProjects.find { it.id == formWithSections.projectId }?.name
            ?: return null

        return FormMapper.toForm(formWithSections, projectName)
    }


    /**
     * A global-admin receives every project of the organization. Any other user receives the union
     * of projects from active user_project_access rows and active user_roles rows.
     */
    private suspend fun getUserProjects(orgId: String, userId: String): List<ProjectRow> {
        val userRoleRows = client
            .from("user_roles")
            .select(columns = Columns.raw("role:roles(name)")) {
                filter {
                    eq("userId", userId)
                    eq("isActive", true)
                }
            }
            .decodeList<UserRoleWithRoleRow>()

        // One active role named global-admin is enough to take the admin branch.
        val isGlobalAdmin = userRoleRows.any { it.role?.name == "global-admin" }

        if (isGlobalAdmin) {
            return client
                .from("projects")
                .select(columns = Columns.list("id", "name")) {
                    filter { eq("organizationid", orgId) }
                }
                .decodeList<ProjectRow>()
        }

        // Fetch from user_project_access
        val userProjectRows = client
            .from("user_project_access")
            .select(columns = Columns.raw("project:projects(id, name)")) {
                filter {
                    eq("userId", userId)
                    eq("isActive", true)
                }
            }
            .decodeList<UserProjectAccessRow>()

        // Fetch from user_roles with project assignments
        val rolesWithProjectRows = client
            .from("user_roles")
            .select(columns = Columns.raw("project:projects(id, name)")) {
                filter {
                    eq("userId", userId)
                    eq("isActive", true)
                }
            }
            .decodeList<UserRoleWithProjectRow>()
            .filter { it.project != null }


        // Keying by project id removes duplicates, and mutableMapOf keeps insertion order. If
        // access rows give P1 and P2 and role rows give P2 and P3, the result is P1, P2, P3, with
        // P2 stored from the role row.
        val projectMap = mutableMapOf<String, ProjectRow>()

        userProjectRows.forEach { row ->
            row.project?.let { projectMap[it.id] = it }
        }

        rolesWithProjectRows.forEach { row ->
            row.project?.let { projectMap[it.id] = it }
        }

        return projectMap.values.toList()
    }
}
