/*
 * Holds one form record decoded with kotlinx.serialization, keeping settings as raw unparsed JSON
 * and nesting its sections as FormSectionRow values.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Fields without a default must appear in the input or decoding fails, while those defaulting to
 * null may be left out.
 */
@Serializable
data class FormRow(
  val id: String,
  val title: String,
  val description: String? = null,
  val projectId: String,
  val createdBy: String,
  val createdAt: String,
  val updatedAt: String,
  val status: String,
  val version: Int? = null,
  val settings: JsonElement? = null,
  val responseCount: Int? = null,
  val lastResponseAt: String? = null,
  val tags: List<String>? = null,
  val category: String? = null,
  val sections: List<FormSectionRow>? = null,
)
