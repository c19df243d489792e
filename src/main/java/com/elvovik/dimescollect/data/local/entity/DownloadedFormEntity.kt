package com.elvovik.dimescollect.data.local.entity

/**
 * Downloaded Form Entity - Local cache of downloaded forms
 */
data class DownloadedFormEntity(
    val id: String,
    val formId: String,
    val title: String,
    val description: String?,
    val projectId: String,
    val projectName: String?,
    val version: Int,
    val downloadedAt: Long,
    val updatedAt: Long,
    val formData: String
)
